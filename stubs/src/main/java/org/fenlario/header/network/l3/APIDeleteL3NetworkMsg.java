// Stand-in for the host platform: deletes an L3 network.
package org.fenlario.header.network.l3;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(path = "/l3-networks/{uuid}", method = HttpMethod.DELETE, responseClass = APIDeleteL3NetworkEvent.class)
public class APIDeleteL3NetworkMsg extends APIDeleteMessage {
    @APIParam(resourceType = L3NetworkVO.class, successIfResourceNotExisting = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
