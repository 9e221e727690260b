/*
 * Message asking an SLB group to refresh the config of one of its VMs. It carries the group uuid,
 * the VM inventory and two mode flags, and a reply is expected.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.network.service.slb.SlbGroupMessage;
import org.fenlario.network.service.slb.SlbVmInstanceInventory;

public class SlbGroupRefreshInstanceConfigMsg extends NeedReplyMessage implements SlbGroupMessage {
    String slbGroupUuid;

    SlbVmInstanceInventory slbVm;

    /**
     * Both flags default to true, so a sender that sets neither gets async mode with the status
     * check on.
     */
    boolean async = true;

    boolean statusCheck = true;

    @Override
    public String getSlbGroupUuid() {
        return slbGroupUuid;
    }

    public void setSlbGroupUuid(String slbGroupUuid) {
        this.slbGroupUuid = slbGroupUuid;
    }

    public SlbVmInstanceInventory getSlbVm() {
        return slbVm;
    }

    public void setSlbVm(SlbVmInstanceInventory slbVm) {
        this.slbVm = slbVm;
    }

    public boolean isAsync() {
        return async;
    }

    public void setAsync(boolean async) {
        this.async = async;
    }

    public boolean isStatusCheck() {
        return statusCheck;
    }

    public void setStatusCheck(boolean statusCheck) {
        this.statusCheck = statusCheck;
    }
}
