// Stand-in for the host platform: a kind of network service provider and how the host prepares DHCP for it.
package org.fenlario.header.network.service;

public class NetworkServiceProviderType {
    private final String typeName;
    // whether the host makes a DHCP namespace on each host, and allocates a DHCP server IP per L3 network
    private boolean createDhcpNameSpace = true;
    private boolean allocateDhcpServerIp;

    public NetworkServiceProviderType(String typeName) {
        this.typeName = typeName;
    }

    public void setCreateDhcpNameSpace(boolean createDhcpNameSpace) {
        this.createDhcpNameSpace = createDhcpNameSpace;
    }

    public void setAllocateDhcpServerIp(boolean allocateDhcpServerIp) {
        this.allocateDhcpServerIp = allocateDhcpServerIp;
    }

    @Override
    public String toString() {
        return typeName;
    }
}
