/*
 * PUT action that sets the uplink of one host on one virtual switch. It is routed as an L2 network
 * message by the switch uuid, and both ids come from the path.
 */
package org.fenlario.network.l2.virtualSwitch.header;

import java.util.List;

import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.network.l2.L2NetworkMessage;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;
import org.springframework.http.HttpMethod;

/**
 * Sets the host interfaces (slaves) of the switch uplink on one host.
 */
@RestRequest(path = "/l2-networks/virtual-switches/{uuid}/hosts/{hostUuid}/uplink-group/actions", method = HttpMethod.PUT, isAction = true, responseClass = APIUpdateVirtualSwitchUplinkGroupEvent.class)
public class APIUpdateVirtualSwitchUplinkGroupMsg extends APIMessage implements L2NetworkMessage {
    /**
     * Must be an existing L2 network; getL2NetworkUuid returns it for routing.
     */
    @APIParam(resourceType = L2NetworkVO.class)
    private String uuid;
    /**
     * Must be an existing host; only that host's uplink is addressed.
     */
    @APIParam(resourceType = HostVO.class)
    private String hostUuid;
    /**
     * nonempty: at least one host interface is required, and each must be an existing
     * HostNetworkInterfaceVO.
     */
    @APIParam(nonempty = true, resourceType = HostNetworkInterfaceVO.class)
    private List<String> slaveUuids;
    /**
     * Optional free-form string; no allowed values are declared on it.
     */
    @APIParam(required = false)
    private String type;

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

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public List<String> getSlaveUuids() {
        return slaveUuids;
    }

    public void setSlaveUuids(List<String> slaveUuids) {
        this.slaveUuids = slaveUuids;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
