/*
 * Applet whose public methods report facts about the running JVM and host: Java version, vendor,
 * OS name, version and architecture, and a build number read through reflection. Most property
 * reads go through getProperty, which turns any thrown error into an "N/A (...)" string instead of
 * letting it propagate. getJavaVersion instead falls back to probing for classes when reading the
 * property throws. getOSName combines os.name with os.version to pick a short label. The class has
 * no fields, so the methods share no state and can be called in any order.
 */
import java.applet.Applet;
import java.lang.reflect.Method;

public class JVMDetector extends Applet
{

    public JVMDetector()
    {
    }

    public String getVersion()
    {
        // Fixed string that does not depend on the JVM this runs in.
        return "9.0";
    }

    public String getJavaVersion()
    {
        try
        {
            return System.getProperty("java.version");
        }
        catch (Throwable throwable)
        {
            // Only reached when reading the property throws; a null property value is returned as
            // is and never probed.
            return determineJavaVersion();
        }
    }

    // Probes for classes introduced in successive Java releases; the last one found gives the version.
    private String determineJavaVersion()
    {
		// Each version is assigned before probing for the class that marks the next release, so
		// the empty catch leaves the last confirmed release. Example: with StrictMath present but
		// URI absent, the URI lookup throws while version holds "1.3". If every class loads, the
		// result is "1.8".
		String version = null;
        try
        {

            version = "1.0";
            Class.forName("java.lang.Void");
            version = "1.1";
            Class.forName("java.lang.ThreadLocal");
            version = "1.2";
            Class.forName("java.lang.StrictMath");
            version = "1.3";
            // URI is new in 1.4
            Class.forName("java.net.URI");
            version = "1.4"; // URI class implies 1.4
            Class.forName("java.lang.reflect.ParameterizedType");
            version = "1.5";
            Class.forName("java.util.ServiceLoader");
            version = "1.6";
            Class.forName("java.lang.AutoCloseable");
            version = "1.7";
            Class.forName("java.util.Base64");
            version = "1.8";
        }
        catch (Throwable t)
        {
        }

		return version;

    }

    private String getProperty( String propName )
    {
        try
        {
            return System.getProperty(propName);
        }
        catch (Throwable throwable)
        {
            // Callers such as getOSName then get a non-null string beginning "N/A", which falls
            // through to the "any other OS" branch.
            return "N/A (" + throwable.getMessage() +  ")";
        }
    }
 
    public String getJavaVendor()
    {
        return getProperty("java.vendor");
    }

    public String getOSName()
    {
        String osName      = getProperty("os.name");
        String osVersion   = getOSVersion();
        String friendlyOSName = "";

        // Convert Microsoft {Windows 9x|Windows NT} to a friendly name.
        if ( osName != null && osName.startsWith("Windows") ) 
        {    
            // Branches match by prefix in order, so "5.0 build" must stay ahead of plain "5.0", or
            // WinCE versions would be reported as Win2000.
            if ( osVersion != null )
            {
                if ( osVersion.startsWith("4.0") )
                {
                    // Version 4.0 covers two systems, so os.name decides: "Windows 95" gives
                    // Win95, while "Windows NT" gives WinNT.
                    if (osName.indexOf("95") != -1)
                    {
                        friendlyOSName = "Win95";
                    }
                    else
                    {
                        friendlyOSName = "WinNT";
                    }                 
                }
                else if ( osVersion.startsWith("4.1") )
                {
                    friendlyOSName = "Win98";
                }
                else if ( osVersion.startsWith("4.9") )
                {
                    friendlyOSName = "WinME";
                }
                else if ( osVersion.startsWith("5.0 build") )
                {
                    friendlyOSName = "WinCE";
                }
                else if ( osVersion.startsWith("5.0") )
                {
                    friendlyOSName = "Win2000";
                }
                else if ( osVersion.startsWith("5.1") )
                {
                    friendlyOSName = "WinXP";
                }
				else if ( osVersion.startsWith("5.2") )
                {
                    friendlyOSName = "Windows Server 2003";
                }
                else if ( osVersion.startsWith("6.0") )
                {
                    friendlyOSName = "Windows Vista";
                }
                else if ( osVersion.startsWith("6.1") )
                {
                    friendlyOSName = "Windows 7";
                }
                else if ( osVersion.startsWith("6.2") )
                {
                    friendlyOSName = "Windows 8";
                }
                else
                {
                    // unknown Windows OS
                    friendlyOSName = osName;
                }
            }
            else
            {
                // Windows without version info
                friendlyOSName = osName;
            }
        }
        else if ( osName != null && osName.equals("Mac OS X") )
        {
            friendlyOSName = "MacOSX";
        }
        else
        {
            // any other OS
            friendlyOSName = osName;
        }
        // Can be null when the os.name property is absent, because that value is passed straight
        // through.
        return friendlyOSName;
    }


    public String getOSVersion()
    {
        return getProperty("os.version");
    }


    public String getOSArch()
    {
        return getProperty("os.arch");
    }

    /**
     * Everything is resolved by name and reflection, so this loads and runs on JVMs that lack the
     * class; any missing step returns "0".
     */
    public String getMSBuildIncrement()
    {
        try
        {
            Class class1 = Class.forName("com.ms.util.SystemVersionManager");
            if(class1 == null)
            {
                return "0";
            }
            // A null parameter-type array selects the no-argument method, and invoke(null, null)
            // calls it statically with no arguments.
            Method method = class1.getMethod("getVMVersion", null);
            if(method == null)
            {
                return "0";
            }
            Object obj = method.invoke(null, null);
            if(obj == null)
            {
                return "0";
            }
            Class class2 = obj.getClass();
            if(class2 == null)
            {
                return "0";
            }
            // Both parameters are String.
            Method method1 = class2.getMethod("getProperty", new Class[] {
                String.class, String.class
            });
            if(method1 == null)
            {
                return "0";
            }
            String s = (String)method1.invoke(obj, new Object[] {
                "BuildIncrement", "0"
            });
            if(s == null)
            {
                return "0";
            } else
            {
                return s;
            }
        }
        catch(Throwable throwable)
        {
            // Also covers ClassNotFoundException, reflection failures and a ClassCastException if
            // the result is not a String.
            return "0";
        }
    }
}
