// Stand-in for the host platform: builds and sends the host fencer rules of some VMs.
package org.fenlario.ha;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.vm.VmInstanceInventory;

public interface VmFencerRuleExtensionPoint {
    AddVmFencerRuleToHostMsg generateAddVmFencerRuleToHostMsg(List<String> vmUuids, String hostUuid);

    RemoveVmFencerRuleFromHostMsg generateVmFencerRuleFromHostMsg(VmInstanceInventory inv, String hostUuid);

    void sendVmFencerRuleToHostMsg(NeedReplyMessage msg);
}
