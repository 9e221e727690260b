// Stand-in for the host platform: the API that attaches a VM to one more L3 network.
package org.fenlario.header.vm;

import org.fenlario.header.message.APIMessage;

public class APIAttachL3NetworkToVmMsg extends APIMessage implements VmInstanceMessage {
    private String vmInstanceUuid;
    private String l3NetworkUuid;

    @Override
    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }

    public void setL3NetworkUuid(String l3NetworkUuid) {
        this.l3NetworkUuid = l3NetworkUuid;
    }
}
