package org.fenlario.network.service.slb;

import java.util.List;

import org.fenlario.header.message.MessageReply;
import org.fenlario.network.service.vip.VipInventory;

/**
 * Carries the VIPs created on the instance's public nic, also when a later one failed, so the
 * flow can roll them back.
 */
public class SlbCreatePublicVipReply extends MessageReply {
    List<VipInventory> vips;

    public List<VipInventory> getVips() {
        return vips;
    }

    public void setVips(List<VipInventory> vips) {
        this.vips = vips;
    }
}
