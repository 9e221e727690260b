// Stand-in for the host platform: attaches a host to an SDN controller through the named nics.
package org.fenlario.sdnController.header;

import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(path = "/sdn-controllers/{sdnControllerUuid}/hosts", method = HttpMethod.POST,
        responseClass = APISdnControllerAddHostEvent.class, parameterName = "params")
public class APISdnControllerAddHostMsg extends APIMessage {
    @APIParam(resourceType = SdnControllerVO.class)
    private String sdnControllerUuid;
    @APIParam(resourceType = HostVO.class)
    private String hostUuid;
    @APIParam
    private String vSwitchType;
    @APIParam(required = false)
    private List<String> nicNames;
    @APIParam(required = false)
    private String vtepIp;
    @APIParam(required = false)
    private String netmask;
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

    public String getvSwitchType() {
        return vSwitchType;
    }

    public List<String> getNicNames() {
        return nicNames;
    }

    public String getVtepIp() {
        return vtepIp;
    }

    public String getNetmask() {
        return netmask;
    }

    public String getBondMode() {
        return bondMode;
    }

    public String getLacpMode() {
        return lacpMode;
    }
}
