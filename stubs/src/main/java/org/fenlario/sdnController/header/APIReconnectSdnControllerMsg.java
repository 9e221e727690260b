// Stand-in for the host platform: connects an SDN controller again and syncs to it what it serves.
package org.fenlario.sdnController.header;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

@RestRequest(path = "/sdn-controllers/{uuid}/reconnect", method = HttpMethod.PUT, responseClass = APIReconnectSdnControllerEvent.class)
public class APIReconnectSdnControllerMsg extends APIMessage {
    @APIParam(resourceType = SdnControllerVO.class)
    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
