/*
 * PUT action on a virtual switch, routed as an L2 network message by the switch uuid. Its optional
 * bondingName, mode and xmitHashPolicy match the inputs of the VirtualSwitchUtils tag writers.
 */
package org.fenlario.network.l2.virtualSwitch.header;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.network.l2.L2NetworkMessage;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Renames and re-modes the uplink bondings of a virtual switch on all its hosts.
 */
@RestRequest(path = "/l2-networks/virtual-switches/{uuid}/uplink-bondings/actions", method = HttpMethod.PUT, isAction = true, responseClass = APIUpdateVirtualSwitchUplinkBondingsEvent.class)
public class APIUpdateVirtualSwitchUplinkBondingsMsg extends APIMessage implements L2NetworkMessage {
    /**
     * Must be an existing L2 network; it is both the path uuid and the routing key.
     */
    @APIParam(resourceType = L2NetworkVO.class)
    private String uuid;
    /**
     * Optional, at most 15 characters, enforced before the message is handled.
     */
    @APIParam(required = false, maxLength = 15)
    private String bondingName;
    /**
     * Optional. It shares one tag with xmitHashPolicy; when VirtualSwitchUtils is given null for
     * one of them, it keeps the previously tagged value.
     */
    @APIParam(required = false)
    private String mode;
    @APIParam(required = false)
    private String xmitHashPolicy;

    // the switch is the L2 network the message is routed to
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

    public String getBondingName() {
        return bondingName;
    }

    public void setBondingName(String bondingName) {
        this.bondingName = bondingName;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getXmitHashPolicy() {
        return xmitHashPolicy;
    }

    public void setXmitHashPolicy(String xmitHashPolicy) {
        this.xmitHashPolicy = xmitHashPolicy;
    }
}
