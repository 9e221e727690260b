// Stand-in for the host platform: helpers of network services.
package org.fenlario.network.service;

public class NetworkServiceHelper {
    // one host route a DHCP server hands out
    public static class HostRouteInfo {
    }
}
