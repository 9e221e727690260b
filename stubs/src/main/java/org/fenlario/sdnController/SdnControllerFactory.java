// Stand-in for the host platform: makes the controller object of one vendor for a controller record.
package org.fenlario.sdnController;

import org.fenlario.sdnController.header.SdnControllerVO;

public interface SdnControllerFactory {
    String getVendorType();

    SdnController getSdnController(SdnControllerVO vo);
}
