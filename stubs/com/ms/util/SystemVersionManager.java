// Stand-in for the Microsoft VM's com.ms.util.SystemVersionManager, which can't be had here: it
// answers this VM's own system properties, so a run sets the build increment with -DBuildIncrement=N.
package com.ms.util;

import java.util.Properties;

public class SystemVersionManager
{
    public static Properties getVMVersion()
    {
        return System.getProperties();
    }
}
