// Stand-in for the host platform: the kinds of network service.
package org.fenlario.header.network.service;

public class NetworkServiceType {
    public static final NetworkServiceType SNAT = new NetworkServiceType("SNAT");
    public static final NetworkServiceType DHCP = new NetworkServiceType("DHCP");
    public static final NetworkServiceType DNS = new NetworkServiceType("DNS");
    public static final NetworkServiceType PortForwarding = new NetworkServiceType("PortForwarding");
    public static final NetworkServiceType HostRoute = new NetworkServiceType("HostRoute");

    private final String typeName;

    public NetworkServiceType(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        return typeName;
    }
}
