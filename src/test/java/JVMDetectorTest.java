/*
 * Checks that JVMDetector's getters report the JVM's system properties, and what they answer when
 * a property is refused or changed. Refusal tests install a SecurityManager that blocks one
 * property and remove it in finally. Other tests overwrite process-wide properties such as
 * os.name, os.version and BuildIncrement, then restore the saved values in finally so later tests
 * see the real ones.
 */
import static org.junit.Assert.assertEquals;

import java.security.Permission;
import java.util.PropertyPermission;

import org.junit.Test;

public class JVMDetectorTest
{
    /**
     * JUnit 4 builds a new test-class instance for each test method, so every test gets its own
     * detector.
     */
    private final JVMDetector detector = new JVMDetector();

    // Refuses reading the one property named; everything else, resetting it included, is allowed.
    private static SecurityManager refusing(final String propName)
    {
        return new SecurityManager()
        {
            public void checkPermission(Permission permission)
            {
                // Matching is by property name only, so any action on that one property is
                // refused; every other permission passes silently.
                if (permission instanceof PropertyPermission && permission.getName().equals(propName))
                {
                    throw new SecurityException("no " + propName);
                }
            }
        };
    }

    // Sets or, for null, clears a system property and answers its former value.
    private static String setProperty(String propName, String value)
    {
        // System.setProperty rejects a null value, so clearing has to go through clearProperty;
        // both calls answer the previous value.
        return value == null ? System.clearProperty(propName) : System.setProperty(propName, value);
    }

    @Test
    public void getVersion()
    {
        assertEquals("9.0", detector.getVersion());
    }

    @Test
    public void getJavaVersion()
    {
        assertEquals(System.getProperty("java.version"), detector.getJavaVersion());
    }

    @Test
    public void getJavaVersionProbesClassesWhenThePropertyIsRefused()
    {
        System.setSecurityManager(refusing("java.version"));
        try
        {
            assertEquals("1.8", detector.getJavaVersion());
        }
        finally
        {
            System.setSecurityManager(null);
        }
    }

    @Test
    public void getJavaVendor()
    {
        assertEquals(System.getProperty("java.vendor"), detector.getJavaVendor());
    }

    @Test
    public void getJavaVendorGivesTheMessageWhenThePropertyIsRefused()
    {
        System.setSecurityManager(refusing("java.vendor"));
        try
        {
            // The expected text wraps the refusing manager's message: "no " plus "java.vendor"
            // gives "N/A (no java.vendor)".
            assertEquals("N/A (no java.vendor)", detector.getJavaVendor());
        }
        finally
        {
            System.setSecurityManager(null);
        }
    }

    @Test
    public void getOSName()
    {
        // Each row is {expected name, os.name, os.version}; for example, os.name "Windows NT" with
        // version "4.0" expects "WinNT". A null entry clears that property, so the last row
        // expects null.
        String[][] rows = {
            {"Win95", "Windows 95", "4.0"}, {"WinNT", "Windows NT", "4.0"},
            {"Win98", "Windows 98", "4.10"}, {"WinME", "Windows Me", "4.90"},
            {"WinCE", "Windows CE", "5.0 build 1400"}, {"Win2000", "Windows 2000", "5.0"},
            {"WinXP", "Windows XP", "5.1"}, {"Windows Server 2003", "Windows 2003", "5.2"},
            {"Windows Vista", "Windows Vista", "6.0"}, {"Windows 7", "Windows 7", "6.1"},
            {"Windows 8", "Windows 8", "6.2"}, {"Windows 10", "Windows 10", "10.0"},
            {"Windows 3.1", "Windows 3.1", null}, {"MacOSX", "Mac OS X", "10.4"},
            {"Linux", "Linux", "6.1"}, {null, null, "6.1"}
        };
        // A null original is put back by clearing the property, not by setting it.
        String osName = System.getProperty("os.name");
        String osVersion = System.getProperty("os.version");
        try
        {
            for (String[] row : rows)
            {
                setProperty("os.name", row[1]);
                setProperty("os.version", row[2]);
                // The failure message names the row's os.name and os.version, so a broken row can
                // be found.
                assertEquals(row[1] + " " + row[2], row[0], detector.getOSName());
            }
        }
        finally
        {
            setProperty("os.name", osName);
            setProperty("os.version", osVersion);
        }
    }

    @Test
    public void getOSVersion()
    {
        assertEquals(System.getProperty("os.version"), detector.getOSVersion());
    }

    @Test
    public void getOSArch()
    {
        assertEquals(System.getProperty("os.arch"), detector.getOSArch());
    }

    @Test
    public void getMSBuildIncrement()
    {
        // The former value is kept to restore at the end; after clearing the property, the
        // detector is expected to answer "0".
        String buildIncrement = setProperty("BuildIncrement", "3810");
        try
        {
            assertEquals("3810", detector.getMSBuildIncrement());
            setProperty("BuildIncrement", null);
            assertEquals("0", detector.getMSBuildIncrement());
        }
        finally
        {
            setProperty("BuildIncrement", buildIncrement);
        }
    }
}
