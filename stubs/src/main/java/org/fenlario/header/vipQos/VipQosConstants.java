// Stand-in for the host platform: constants of VIP QoS.
package org.fenlario.header.vipQos;

import org.fenlario.header.network.service.NetworkServiceType;

public class VipQosConstants {
    public static final NetworkServiceType VIPQOS_NETWORK_SERVICE_TYPE = new NetworkServiceType("VipQos");
}
