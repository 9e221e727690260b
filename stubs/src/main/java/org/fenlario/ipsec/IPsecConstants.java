// Stand-in for the host platform: constants of IPsec.
package org.fenlario.ipsec;

import org.fenlario.header.network.service.NetworkServiceType;

public class IPsecConstants {
    public static final NetworkServiceType IPSEC_NETWORK_SERVICE_TYPE = new NetworkServiceType("IPsec");
}
