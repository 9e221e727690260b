/*
 * REST message for a batch kernel interface create. One name, one network pair, one netmask and
 * one list of traffic types are given for all the hosts in hostUuids. It is answered by
 * APIBatchCreateHostKernelInterfaceEvent, whose results list the outcome for each host.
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

/**
 * Creates one kernel interface per host, each with an IP allocated from the L3 network; one
 * host failing does not stop the others.
 */
@RestRequest(path = "/l2-networks/virtual-switches/host-kernel-interfaces/batch", method = HttpMethod.POST, parameterName = "params", responseClass = APIBatchCreateHostKernelInterfaceEvent.class)
public class APIBatchCreateHostKernelInterfaceMsg extends APIMessage {
    /**
     * nonempty rejects an empty list, and every entry must name an existing host.
     */
    @APIParam(nonempty = true, resourceType = HostVO.class)
    private List<String> hostUuids;
    /**
     * Required, at most 255 characters; the one name is given for every interface the batch
     * creates.
     */
    @APIParam(maxLength = 255)
    private String name;
    /**
     * Optional free text, at most 2048 characters.
     */
    @APIParam(required = false, maxLength = 2048)
    private String description;
    /**
     * Must be an existing L2 network; the interfaces are placed on it.
     */
    @APIParam(resourceType = L2NetworkVO.class)
    private String l2NetworkUuid;
    /**
     * Must be an existing L3 network, the one addresses are taken from.
     */
    @APIParam(resourceType = L3NetworkVO.class)
    private String l3NetworkUuid;
    /**
     * Optional. The message has no requiredIp field, so no fixed address can be asked for any
     * host.
     */
    @APIParam(required = false)
    private String netmask;
    /**
     * Optional traffic type names as plain strings.
     */
    @APIParam(required = false)
    private List<String> trafficTypes;

    public List<String> getHostUuids() {
        return hostUuids;
    }

    public void setHostUuids(List<String> hostUuids) {
        this.hostUuids = hostUuids;
    }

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
