// Stand-in for the host platform: IPv6 address helpers.
package org.fenlario.utils.network;

import java.net.Inet6Address;
import java.net.InetAddress;

public class IPv6NetworkUtils {
    public static boolean isIpv6Address(String ip) {
        if (ip == null || !ip.contains(":") || !ip.matches("[0-9a-fA-F:.]+")) {
            return false;
        }
        try {
            // a literal with ':' is parsed, never looked up
            return InetAddress.getByName(ip) instanceof Inet6Address;
        } catch (Exception e) {
            return false;
        }
    }

    // system tags use "::" as separator, so an IPv6 address is written there with '-' for ':'
    public static String ipv6TagValueToAddress(String value) {
        return value == null ? null : value.replace('-', ':');
    }
}
