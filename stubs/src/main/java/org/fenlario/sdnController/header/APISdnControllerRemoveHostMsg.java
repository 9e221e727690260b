// Stand-in for the host platform: takes a host off an SDN controller.
package org.fenlario.sdnController.header;

import org.springframework.http.HttpMethod;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(path = "/sdn-controllers/{sdnControllerUuid}/hosts/{hostUuid}", method = HttpMethod.DELETE,
        responseClass = APISdnControllerAddHostEvent.class)
public class APISdnControllerRemoveHostMsg extends APIMessage {
    @APIParam(resourceType = SdnControllerVO.class)
    private String sdnControllerUuid;
    @APIParam(resourceType = HostVO.class)
    private String hostUuid;
    @APIParam(required = false)
    private String vSwitchType;

    public String getSdnControllerUuid() {
        return sdnControllerUuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public String getvSwitchType() {
        return vSwitchType;
    }
}
