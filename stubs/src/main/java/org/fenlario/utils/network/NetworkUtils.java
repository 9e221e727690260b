// Stand-in for the host platform: IPv4 address helpers.
package org.fenlario.utils.network;

public class NetworkUtils {
    public static boolean isIpv4Address(String ip) {
        if (ip == null) {
            return false;
        }
        String[] parts = ip.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String p : parts) {
            if (p.isEmpty() || p.length() > 3 || !p.chars().allMatch(Character::isDigit) || Integer.parseInt(p) > 255) {
                return false;
            }
        }
        return true;
    }

    public static boolean isIpAddress(String ip) {
        return isIpv4Address(ip);
    }

    static long ipv4ToLong(String ip) {
        long v = 0;
        for (String p : ip.split("\\.")) {
            v = (v << 8) | Integer.parseInt(p);
        }
        return v;
    }

    // contiguous ones followed by zeros
    public static boolean isNetmask(String mask) {
        if (!isIpv4Address(mask)) {
            return false;
        }
        long inv = ~ipv4ToLong(mask) & 0xFFFFFFFFL;
        return (inv & (inv + 1)) == 0;
    }

    // first and last address of an IPv4 cidr such as 192.168.0.0/24
    private static long[] cidrRange(String cidr) {
        String[] s = cidr.trim().split("/");
        int len = s.length > 1 ? Integer.parseInt(s[1]) : 32;
        long mask = len == 0 ? 0 : (0xFFFFFFFFL << (32 - len)) & 0xFFFFFFFFL;
        long start = ipv4ToLong(s[0]) & mask;
        return new long[]{start, start | (~mask & 0xFFFFFFFFL)};
    }

    public static boolean isCidrOverlap(String cidr1, String cidr2) {
        long[] a = cidrRange(cidr1);
        long[] b = cidrRange(cidr2);
        return a[0] <= b[1] && b[0] <= a[1];
    }
}
