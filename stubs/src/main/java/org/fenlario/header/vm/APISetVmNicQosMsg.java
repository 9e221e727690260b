// Stand-in for the host platform: sets the bandwidth limits of a VM nic; -1 or none is no limit.
package org.fenlario.header.vm;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

@RestRequest(path = "/vm-instances/nics/{uuid}/qos", method = HttpMethod.PUT, parameterName = "params", responseClass = APISetVmNicQosEvent.class)
public class APISetVmNicQosMsg extends APIMessage {
    @APIParam(resourceType = VmNicVO.class)
    private String uuid;
    @APIParam(required = false)
    private Long inboundBandwidth;
    @APIParam(required = false)
    private Long outboundBandwidth;

    public String getUuid() {
        return uuid;
    }

    public Long getInboundBandwidth() {
        return inboundBandwidth;
    }

    public Long getOutboundBandwidth() {
        return outboundBandwidth;
    }
}
