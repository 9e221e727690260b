// Stand-in for the host platform: the SDN controller framework.
package org.fenlario.sdnController;

import org.fenlario.header.network.service.SdnControllerDhcp;

public interface SdnControllerManager {
    // null when there is no controller record of that uuid
    SdnController getSdnController(String sdnControllerUuid);

    SdnControllerDhcp getSdnControllerDhcp(String sdnControllerUuid);
}
