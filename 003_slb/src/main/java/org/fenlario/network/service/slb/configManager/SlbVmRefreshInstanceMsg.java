/*
 * A request that needs a reply and is addressed to a VM instance, carrying the SLB group
 * inventory, the SLB VM inventory and a statusCheck flag for its handler.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.vm.VmInstanceMessage;
import org.fenlario.network.service.slb.SlbGroupInventory;
import org.fenlario.network.service.slb.SlbVmInstanceInventory;

public class SlbVmRefreshInstanceMsg extends NeedReplyMessage implements VmInstanceMessage {
    private String slbInstanceVmUuid;
    private SlbGroupInventory group;
    private SlbVmInstanceInventory slbVm;
    /**
     * Defaults to false when the setter is never called.
     */
    private boolean statusCheck;

    /**
     * Returns slbInstanceVmUuid, so the VM-instance routing contract and getSlbInstanceVmUuid read
     * the same field, and setting that field is what addresses the message.
     */
    @Override
    public String getVmInstanceUuid() {
        return slbInstanceVmUuid;
    }

    public String getSlbInstanceVmUuid() {
        return slbInstanceVmUuid;
    }

    public void setSlbInstanceVmUuid(String slbInstanceVmUuid) {
        this.slbInstanceVmUuid = slbInstanceVmUuid;
    }

    public SlbGroupInventory getGroup() {
        return group;
    }

    public void setGroup(SlbGroupInventory group) {
        this.group = group;
    }

    public SlbVmInstanceInventory getSlbVm() {
        return slbVm;
    }

    public void setSlbVm(SlbVmInstanceInventory slbVm) {
        this.slbVm = slbVm;
    }

    public boolean isStatusCheck() {
        return statusCheck;
    }

    public void setStatusCheck(boolean statusCheck) {
        this.statusCheck = statusCheck;
    }
}
