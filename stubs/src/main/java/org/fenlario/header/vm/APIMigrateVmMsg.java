// Stand-in for the host platform: moves a running VM to another host, the one asked for or one the host allocation picks.
package org.fenlario.header.vm;

import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

@RestRequest(path = "/vm-instances/{vmInstanceUuid}/actions", method = HttpMethod.PUT, isAction = true, responseClass = APIMigrateVmEvent.class)
public class APIMigrateVmMsg extends APIMessage implements VmInstanceMessage {
    @APIParam(resourceType = VmInstanceVO.class)
    private String vmInstanceUuid;
    @APIParam(required = false, resourceType = HostVO.class)
    private String hostUuid;

    @Override
    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }
}
