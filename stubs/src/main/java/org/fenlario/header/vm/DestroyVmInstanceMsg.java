// Stand-in for the host platform: destroys a VM.
package org.fenlario.header.vm;

import org.fenlario.header.message.NeedReplyMessage;

public class DestroyVmInstanceMsg extends NeedReplyMessage implements VmInstanceMessage {
    private String vmInstanceUuid;
    private VmInstanceDeletionPolicyManager.VmInstanceDeletionPolicy deletionPolicy;

    @Override
    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public VmInstanceDeletionPolicyManager.VmInstanceDeletionPolicy getDeletionPolicy() {
        return deletionPolicy;
    }

    public void setDeletionPolicy(VmInstanceDeletionPolicyManager.VmInstanceDeletionPolicy deletionPolicy) {
        this.deletionPolicy = deletionPolicy;
    }
}
