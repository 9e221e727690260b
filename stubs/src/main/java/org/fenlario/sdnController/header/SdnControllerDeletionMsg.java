// Stand-in for the host platform: the request to delete one SDN controller.
package org.fenlario.sdnController.header;

import org.fenlario.header.message.NeedReplyMessage;

public class SdnControllerDeletionMsg extends NeedReplyMessage {
    private String sdnControllerUuid;

    public String getSdnControllerUuid() {
        return sdnControllerUuid;
    }

    public void setSdnControllerUuid(String sdnControllerUuid) {
        this.sdnControllerUuid = sdnControllerUuid;
    }
}
