// Stand-in for the host platform: the API that detaches one nic from its VM.
package org.fenlario.header.vm;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

// the VM is the nic's (VmInstanceApiInterceptor fills it in)
@RestRequest(path = "/vm-instances/nics/{vmNicUuid}", method = HttpMethod.DELETE, responseClass = APIDetachL3NetworkFromVmEvent.class)
public class APIDetachL3NetworkFromVmMsg extends APIMessage implements VmInstanceMessage {
    @APIParam(resourceType = VmNicVO.class)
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
