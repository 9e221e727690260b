// Stand-in for the host platform: changes the nics through which a host is attached to an SDN controller.
package org.fenlario.sdnController.header;

import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(path = "/sdn-controllers/{sdnControllerUuid}/hosts/{hostUuid}/actions", method = HttpMethod.PUT,
        isAction = true, responseClass = APISdnControllerAddHostEvent.class, parameterName = "changeSdnControllerHost")
public class APISdnControllerChangeHostMsg extends APIMessage {
    @APIParam(resourceType = SdnControllerVO.class)
    private String sdnControllerUuid;
    @APIParam(resourceType = HostVO.class)
    private String hostUuid;
    @APIParam(required = false)
    private List<String> nicNames;
    @APIParam(required = false)
    private String bondMode;
    @APIParam(required = false)
    private String lacpMode;

    public String getSdnControllerUuid() {
        return sdnControllerUuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public List<String> getNicNames() {
        return nicNames;
    }

    public String getBondMode() {
        return bondMode;
    }

    public String getLacpMode() {
        return lacpMode;
    }
}
