// Stand-in for the host platform: connects a host again.
package org.fenlario.header.host;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

@RestRequest(path = "/hosts/{uuid}/reconnect", method = HttpMethod.PUT, responseClass = APIReconnectHostEvent.class)
public class APIReconnectHostMsg extends APIMessage {
    @APIParam(resourceType = HostVO.class)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
