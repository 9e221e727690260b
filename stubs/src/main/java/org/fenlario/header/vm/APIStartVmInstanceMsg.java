// Stand-in for the host platform: starts a stopped VM, on the host asked for or one the host allocation picks.
package org.fenlario.header.vm;

import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

@RestRequest(path = "/vm-instances/{uuid}/actions", method = HttpMethod.PUT, isAction = true, responseClass = APIStartVmInstanceEvent.class)
public class APIStartVmInstanceMsg extends APIMessage implements VmInstanceMessage {
    @APIParam(resourceType = VmInstanceVO.class)
    private String uuid;
    @APIParam(required = false, resourceType = HostVO.class)
    private String hostUuid;

    @Override
    public String getVmInstanceUuid() {
        return uuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }
}
