/*
 * REST message that creates one kernel interface on one host. The interface is placed on an L2
 * network and takes its address from an L3 network. The POST body comes under "params", and the
 * answer is APICreateHostKernelInterfaceEvent.
 */
package org.fenlario.network.l2.virtualSwitch.header;

import java.util.List;

import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

@RestRequest(path = "/l2-networks/virtual-switches/host-kernel-interfaces", method = HttpMethod.POST, parameterName = "params", responseClass = APICreateHostKernelInterfaceEvent.class)
public class APICreateHostKernelInterfaceMsg extends APIMessage {
    /**
     * Required name of at most 255 characters.
     */
    @APIParam(maxLength = 255)
    private String name;
    /**
     * Optional free text of at most 2048 characters.
     */
    @APIParam(required = false, maxLength = 2048)
    private String description;
    /**
     * Must name an existing host; the interface is made on that host only.
     */
    @APIParam(resourceType = HostVO.class)
    private String hostUuid;
    /**
     * Must be an existing L2 network, the one the interface attaches to.
     */
    @APIParam(resourceType = L2NetworkVO.class)
    private String l2NetworkUuid;
    /**
     * Must be an existing L3 network that supplies the interface address.
     */
    @APIParam(resourceType = L3NetworkVO.class)
    private String l3NetworkUuid;
    /**
     * Optional fixed address. Left null, no particular address is asked for; the batch create has
     * no such field.
     */
    @APIParam(required = false)
    private String requiredIp;
    /**
     * Optional netmask given as a string.
     */
    @APIParam(required = false)
    private String netmask;
    /**
     * Optional traffic type names as strings; the update message carries the same field.
     */
    @APIParam(required = false)
    private List<String> trafficTypes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getL2NetworkUuid() {
        return l2NetworkUuid;
    }

    public void setL2NetworkUuid(String l2NetworkUuid) {
        this.l2NetworkUuid = l2NetworkUuid;
    }

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }

    public void setL3NetworkUuid(String l3NetworkUuid) {
        this.l3NetworkUuid = l3NetworkUuid;
    }

    public String getRequiredIp() {
        return requiredIp;
    }

    public void setRequiredIp(String requiredIp) {
        this.requiredIp = requiredIp;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public List<String> getTrafficTypes() {
        return trafficTypes;
    }

    public void setTrafficTypes(List<String> trafficTypes) {
        this.trafficTypes = trafficTypes;
    }
}
