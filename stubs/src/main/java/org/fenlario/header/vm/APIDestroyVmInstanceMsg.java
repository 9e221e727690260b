// Stand-in for the host platform: destroys a VM.
package org.fenlario.header.vm;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

@RestRequest(path = "/vm-instances/{uuid}", method = HttpMethod.DELETE, responseClass = APIDestroyVmInstanceEvent.class)
public class APIDestroyVmInstanceMsg extends APIMessage implements VmInstanceMessage {
    @APIParam(resourceType = VmInstanceVO.class)
    private String uuid;

    @Override
    public String getVmInstanceUuid() {
        return uuid;
    }
}
