// Stand-in for the host platform: makes the controller object of one vendor for a controller record.
package org.fenlario.sdnController;

import java.util.List;

import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.network.service.SdnControllerDhcp;
import org.fenlario.sdnController.header.SdnControllerVO;

public interface SdnControllerFactory {
    String getVendorType();

    SdnController getSdnController(SdnControllerVO vo);

    // the DHCP of the L3 networks under the controller
    SdnControllerDhcp getSdnControllerDhcp(SdnControllerVO vo);

    // the vendor's flows of a controller's reconnect chain, after the L2 networks and DHCP are synced
    List<Flow> getReconnectFlows();
}
