// Stand-in for the host platform: sets the MTU of an L3 network.
package org.fenlario.header.network.l3;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

@RestRequest(path = "/l3-networks/{l3NetworkUuid}/mtu", method = HttpMethod.POST, parameterName = "params",
        responseClass = APISetL3NetworkMtuEvent.class)
public class APISetL3NetworkMtuMsg extends APIMessage {
    @APIParam(resourceType = L3NetworkVO.class)
    private String l3NetworkUuid;
    @APIParam
    private Integer mtu;

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }

    public Integer getMtu() {
        return mtu;
    }
}
