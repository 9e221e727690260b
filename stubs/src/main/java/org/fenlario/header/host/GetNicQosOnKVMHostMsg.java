// Stand-in for the host platform: reads the bandwidth limits of a VM nic on its KVM host.
package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

public class GetNicQosOnKVMHostMsg extends NeedReplyMessage {
    private String vmUuid;
    private String internalName;

    public String getVmUuid() {
        return vmUuid;
    }

    public void setVmUuid(String vmUuid) {
        this.vmUuid = vmUuid;
    }

    public String getInternalName() {
        return internalName;
    }

    public void setInternalName(String internalName) {
        this.internalName = internalName;
    }
}
