// Stand-in for the host platform: virtual router constants.
package org.fenlario.network.service.virtualrouter;

public interface VirtualRouterConstant {
    enum Param {
        VR,
        VR_NIC
    }
}
