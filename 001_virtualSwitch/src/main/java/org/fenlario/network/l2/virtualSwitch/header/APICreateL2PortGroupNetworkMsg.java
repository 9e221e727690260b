/*
 * Create request for a port group, an L2 network of the port group type tied to an existing
 * virtual switch. It reuses the base L2 create fields and its answer event.
 */
package org.fenlario.network.l2.virtualSwitch.header;

import org.fenlario.header.message.APIParam;
import org.fenlario.header.network.l2.APICreateL2NetworkEvent;
import org.fenlario.header.network.l2.APICreateL2NetworkMsg;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * A port group on a virtual switch; no vlan id means untagged (0).
 */
@RestRequest(path = "/l2-networks/port-groups", method = HttpMethod.POST, parameterName = "params", responseClass = APICreateL2NetworkEvent.class)
public class APICreateL2PortGroupNetworkMsg extends APICreateL2NetworkMsg {
    /**
     * Must name an existing L2 network, the switch the group belongs to.
     */
    @APIParam(resourceType = L2NetworkVO.class)
    private String vSwitchUuid;
    /**
     * Optional; as a nullable Integer it can be left out of the request.
     */
    @APIParam(required = false)
    private Integer vlanId;

    /**
     * Returns a fixed constant, so every request of this class reports the port group type.
     */
    @Override
    public String getType() {
        return VirtualSwitchConstant.L2_PORT_GROUP_NETWORK_TYPE;
    }

    public String getVSwitchUuid() {
        return vSwitchUuid;
    }

    public void setVSwitchUuid(String vSwitchUuid) {
        this.vSwitchUuid = vSwitchUuid;
    }

    public Integer getVlanId() {
        return vlanId;
    }

    public void setVlanId(Integer vlanId) {
        this.vlanId = vlanId;
    }
}
