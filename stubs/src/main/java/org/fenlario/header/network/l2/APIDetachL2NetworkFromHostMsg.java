// Stand-in for the host platform: detaches an L2 network from one host.
package org.fenlario.header.network.l2;

import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

@RestRequest(path = "/l2-networks/{l2NetworkUuid}/hosts/{hostUuid}", method = HttpMethod.DELETE, responseClass = APIDetachL2NetworkFromHostEvent.class)
public class APIDetachL2NetworkFromHostMsg extends APIMessage implements L2NetworkMessage {
    @APIParam(resourceType = L2NetworkVO.class)
    private String l2NetworkUuid;
    @APIParam(resourceType = HostVO.class)
    private String hostUuid;

    public String getL2NetworkUuid() {
        return l2NetworkUuid;
    }

    public void setL2NetworkUuid(String l2NetworkUuid) {
        this.l2NetworkUuid = l2NetworkUuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}
