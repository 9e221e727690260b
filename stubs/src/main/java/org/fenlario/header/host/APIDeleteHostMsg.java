// Stand-in for the host platform: deletes a host.
package org.fenlario.header.host;

import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

@RestRequest(path = "/hosts/{uuid}", method = HttpMethod.DELETE, responseClass = APIDeleteHostEvent.class)
public class APIDeleteHostMsg extends APIDeleteMessage {
    @APIParam(resourceType = HostVO.class, successIfResourceNotExisting = true)
    private String uuid;
    public String getHostUuid() {
        return uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
