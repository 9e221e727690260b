// Stand-in for the host platform: deletes a VIP.
package org.fenlario.network.service.vip;

import org.fenlario.header.message.NeedReplyMessage;

public class VipDeletionMsg extends NeedReplyMessage {
    private String vipUuid;

    public String getVipUuid() {
        return vipUuid;
    }

    public void setVipUuid(String vipUuid) {
        this.vipUuid = vipUuid;
    }
}
