package util;

/**
 * Version comparisons for firmware and app updates.
 */
public class StringUtils {

    /**
     * Whether the firmware version latest is newer than current. Versions are compared part by
     * part on the numbers between dots ("1.2.10" is newer than "1.2.9"); a missing part counts as 0
     * and anything that is not a digit is ignored ("V1.3" reads as 1.3).
     */
    public static boolean isUpdataVersion(String current, String latest) {
        return compareVersion(latest, current) > 0;
    }

    /**
     * Whether the version the server offers is newer than the installed app's version name.
     */
    public static boolean isUpdataAppVersion(String appVersionName, String serverVersion) {
        return compareVersion(serverVersion, appVersionName) > 0;
    }

    private static int compareVersion(String a, String b) {
        long[] pa = parts(a);
        long[] pb = parts(b);
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            long x = i < pa.length ? pa[i] : 0;
            long y = i < pb.length ? pb[i] : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static long[] parts(String version) {
        if (version == null) {
            return new long[0];
        }
        String[] pieces = version.split("\\.");
        long[] result = new long[pieces.length];
        for (int i = 0; i < pieces.length; i++) {
            String digits = pieces[i].replaceAll("[^0-9]", "");
            if (digits.isEmpty()) {
                result[i] = 0;
            } else {
                if (digits.length() > 18) {
                    digits = digits.substring(0, 18);
                }
                result[i] = Long.parseLong(digits);
            }
        }
        return result;
    }
}
