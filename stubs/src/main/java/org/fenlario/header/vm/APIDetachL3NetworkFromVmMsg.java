// Stand-in for the host platform: the API that detaches one nic from its VM.
package org.fenlario.header.vm;

import org.fenlario.header.message.APIMessage;

public class APIDetachL3NetworkFromVmMsg extends APIMessage implements VmInstanceMessage {
    private String vmNicUuid;
    private String vmInstanceUuid;

    public String getVmNicUuid() {
        return vmNicUuid;
    }

    public void setVmNicUuid(String vmNicUuid) {
        this.vmNicUuid = vmNicUuid;
    }

    @Override
    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }
}
