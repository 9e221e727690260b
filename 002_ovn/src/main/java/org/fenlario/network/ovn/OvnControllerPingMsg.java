/*
 * Bus message that carries only the controller uuid. OvnControllerPingTracker addresses it by that
 * uuid and looks only at whether the reply succeeded.
 */
package org.fenlario.network.ovn;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.sdnController.header.SdnControllerMessage;

/**
 * Checks that the agent of one OVN controller answers.
 */
public class OvnControllerPingMsg extends NeedReplyMessage implements SdnControllerMessage {
    private String ovnControllerUuid;

    @Override
    public String getSdnControllerUuid() {
        return ovnControllerUuid;
    }

    public void setOvnControllerUuid(String ovnControllerUuid) {
        this.ovnControllerUuid = ovnControllerUuid;
    }
}
