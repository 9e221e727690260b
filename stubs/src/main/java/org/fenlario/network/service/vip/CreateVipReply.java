// Stand-in for the host platform: reply to CreateVipMsg.
package org.fenlario.network.service.vip;

import org.fenlario.header.message.MessageReply;

public class CreateVipReply extends MessageReply {
    private VipInventory vip;

    public VipInventory getVip() {
        return vip;
    }

    public void setVip(VipInventory vip) {
        this.vip = vip;
    }
}
