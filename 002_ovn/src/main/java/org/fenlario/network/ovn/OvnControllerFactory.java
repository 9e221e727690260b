package org.fenlario.network.ovn;

import org.fenlario.sdnController.SdnController;
import org.fenlario.sdnController.SdnControllerFactory;
import org.fenlario.sdnController.header.SdnControllerVO;

/**
 * SDN controller factory of vendor "Ovn": each controller record is served by an OvnController.
 */
public class OvnControllerFactory implements SdnControllerFactory {
    @Override
    public String getVendorType() {
        return "Ovn";
    }

    @Override
    public SdnController getSdnController(SdnControllerVO vo) {
        return new OvnController(vo);
    }
}
