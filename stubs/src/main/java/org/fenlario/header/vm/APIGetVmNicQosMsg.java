// Stand-in for the host platform: reads the bandwidth limits of a VM nic.
package org.fenlario.header.vm;

import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

@RestRequest(path = "/vm-instances/nics/{uuid}/qos", method = HttpMethod.GET, responseClass = APIGetVmNicQosReply.class)
public class APIGetVmNicQosMsg extends APISyncCallMessage {
    @APIParam(resourceType = VmNicVO.class)
    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
