// Stand-in for the host platform: detaches network services from an L3 network, by provider uuid.
package org.fenlario.header.network.service;

import java.util.List;
import java.util.Map;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

@RestRequest(path = "/l3-networks/{l3NetworkUuid}/network-services", method = HttpMethod.DELETE, parameterName = "params",
        responseClass = APIAttachNetworkServiceToL3NetworkEvent.class)
public class APIDetachNetworkServiceFromL3NetworkMsg extends APIMessage {
    @APIParam(resourceType = L3NetworkVO.class)
    private String l3NetworkUuid;
    // provider uuid to the service types given back to it
    @APIParam
    private Map<String, List<String>> networkServices;

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }

    public Map<String, List<String>> getNetworkServices() {
        return networkServices;
    }
}
