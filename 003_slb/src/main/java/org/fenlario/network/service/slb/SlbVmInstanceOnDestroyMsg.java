/*
 * Request naming a destroyed VM and the SLB group it belonged to; the group uuid getter fulfils
 * SlbGroupMessage and is the key the destroy flow routes on.
 */
package org.fenlario.network.service.slb;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.vm.VmInstanceInventory;

public class SlbVmInstanceOnDestroyMsg extends NeedReplyMessage implements SlbGroupMessage {

    private VmInstanceInventory vm;
    private String SlbGroupUuid;

    public VmInstanceInventory getVm() {
        return vm;
    }

    public void setVm(VmInstanceInventory vm) {
        this.vm = vm;
    }

    @Override
    public String getSlbGroupUuid() {
        return SlbGroupUuid;
    }

    public void setSlbGroupUuid(String slbGroupUuid) {
        SlbGroupUuid = slbGroupUuid;
    }
}
