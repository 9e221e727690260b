package org.fenlario.network.ovn;

import org.fenlario.header.network.service.NetworkServiceProviderType;

public class OvnControllerConstant {
    // the network service provider of ovn networks, type "Ovn" like the provider row
    public static final NetworkServiceProviderType OVN_NETWORK_SERVICE_TYPE = new NetworkServiceProviderType("Ovn");
}
