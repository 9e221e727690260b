// Stand-in for the host platform: reboots a running VM.
package org.fenlario.header.vm;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

@RestRequest(path = "/vm-instances/{uuid}/actions", method = HttpMethod.PUT, isAction = true, responseClass = APIRebootVmInstanceEvent.class)
public class APIRebootVmInstanceMsg extends APIMessage implements VmInstanceMessage {
    @APIParam(resourceType = VmInstanceVO.class)
    private String uuid;

    @Override
    public String getVmInstanceUuid() {
        return uuid;
    }
}
