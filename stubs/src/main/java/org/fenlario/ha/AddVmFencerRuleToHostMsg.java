// Stand-in for the host platform: adds fencer rules for VMs on a host.
package org.fenlario.ha;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;

public class AddVmFencerRuleToHostMsg extends NeedReplyMessage {
    private String hostUuid;
    private List<VmRuleAttachFencer> blockRules;
    private List<VmRuleAttachFencer> allowRules;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public List<VmRuleAttachFencer> getBlockRules() {
        return blockRules;
    }

    public void setBlockRules(List<VmRuleAttachFencer> blockRules) {
        this.blockRules = blockRules;
    }

    public List<VmRuleAttachFencer> getAllowRules() {
        return allowRules;
    }

    public void setAllowRules(List<VmRuleAttachFencer> allowRules) {
        this.allowRules = allowRules;
    }
}
