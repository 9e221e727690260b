// Stand-in for the host platform: the request to take one host off an SDN controller; l2NetworkUuid names the L2 network that caused it, if any.
package org.fenlario.sdnController.header;

import org.fenlario.header.message.NeedReplyMessage;

public class SdnControllerRemoveHostMsg extends NeedReplyMessage {
    private String sdnControllerUuid;
    private String hostUuid;
    private String vSwitchType;
    private String l2NetworkUuid;

    public String getSdnControllerUuid() {
        return sdnControllerUuid;
    }

    public void setSdnControllerUuid(String sdnControllerUuid) {
        this.sdnControllerUuid = sdnControllerUuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getvSwitchType() {
        return vSwitchType;
    }

    public void setvSwitchType(String vSwitchType) {
        this.vSwitchType = vSwitchType;
    }

    public String getL2NetworkUuid() {
        return l2NetworkUuid;
    }
}
