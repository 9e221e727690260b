// Stand-in for the host platform: deletes an L2 network.
package org.fenlario.header.network.l2;

import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

@RestRequest(path = "/l2-networks/{uuid}", method = HttpMethod.DELETE, responseClass = APIDeleteL2NetworkEvent.class)
public class APIDeleteL2NetworkMsg extends APIDeleteMessage implements L2NetworkMessage {
    @APIParam(resourceType = L2NetworkVO.class, successIfResourceNotExisting = true)
    private String uuid;
    @Override
    public String getL2NetworkUuid() {
        return uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
