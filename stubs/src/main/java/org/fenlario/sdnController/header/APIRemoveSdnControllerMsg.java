// Stand-in for the host platform: removes an SDN controller.
package org.fenlario.sdnController.header;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(path = "/sdn-controllers/{uuid}", method = HttpMethod.DELETE, responseClass = APIRemoveSdnControllerEvent.class)
public class APIRemoveSdnControllerMsg extends APIDeleteMessage {
    @APIParam(resourceType = SdnControllerVO.class)
    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
