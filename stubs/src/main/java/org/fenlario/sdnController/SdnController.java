// Stand-in for the host platform: what the SDN controller framework asks of one controller of a vendor.
package org.fenlario.sdnController;

import java.util.List;

import org.fenlario.header.core.Completion;
import org.fenlario.sdnController.header.APIAddSdnControllerMsg;
import org.fenlario.sdnController.header.APISdnControllerAddHostMsg;
import org.fenlario.sdnController.header.SdnControllerDeletionMsg;
import org.fenlario.sdnController.header.SdnControllerHostRefVO;
import org.fenlario.sdnController.header.SdnControllerInventory;
import org.fenlario.sdnController.header.SdnControllerMessage;
import org.fenlario.sdnController.header.SdnControllerRemoveHostMsg;
import org.fenlario.sdnController.header.SdnControllerVO;
import org.fenlario.sdnController.header.SdnVlanRange;
import org.fenlario.sdnController.header.SdnVniRange;

public interface SdnController {
    void handleMessage(SdnControllerMessage msg);

    void preInitSdnController(APIAddSdnControllerMsg msg, Completion completion);

    void initSdnController(APIAddSdnControllerMsg msg, Completion completion);

    void postInitSdnController(SdnControllerVO vo, Completion completion);

    void deleteSdnController(SdnControllerDeletionMsg msg, SdnControllerInventory sdn, Completion completion);

    List<SdnVniRange> getVniRange(SdnControllerInventory controller);

    List<SdnVlanRange> getVlanRange(SdnControllerInventory controller);

    void addHost(APISdnControllerAddHostMsg msg, Completion completion);

    void removeHost(SdnControllerRemoveHostMsg msg, Completion completion);

    void changeHost(SdnControllerHostRefVO oldRef, SdnControllerHostRefVO newRef, Completion completion);
}
