// Does the host's part: constructs the applet as the plug-in does and calls each public method as
// the page's script would.
public class JVMDetectorExample
{
    public static void main(String[] args)
    {
        JVMDetector detector = new JVMDetector();
        System.out.println("getVersion: " + detector.getVersion());
        System.out.println("getJavaVersion: " + detector.getJavaVersion());
        System.out.println("getJavaVendor: " + detector.getJavaVendor());
        System.out.println("getOSName: " + detector.getOSName());
        System.out.println("getOSVersion: " + detector.getOSVersion());
        System.out.println("getOSArch: " + detector.getOSArch());
        System.out.println("getMSBuildIncrement: " + detector.getMSBuildIncrement());
    }
}
