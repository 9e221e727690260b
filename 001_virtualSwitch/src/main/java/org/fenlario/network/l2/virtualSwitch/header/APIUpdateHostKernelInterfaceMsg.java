/*
 * PUT action that edits one existing kernel interface, named by the uuid in the path. Every other
 * field is optional, so a request may carry only some of them.
 */
package org.fenlario.network.l2.virtualSwitch.header;

import java.util.List;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

@RestRequest(path = "/l2-networks/virtual-switches/host-kernel-interfaces/{uuid}/actions", method = HttpMethod.PUT, isAction = true, responseClass = APIUpdateHostKernelInterfaceEvent.class)
public class APIUpdateHostKernelInterfaceMsg extends APIMessage {
    /**
     * Required; must be an existing kernel interface.
     */
    @APIParam(resourceType = HostKernelInterfaceVO.class)
    private String uuid;
    /**
     * Optional new name, limited to 255 characters as at create.
     */
    @APIParam(required = false, maxLength = 255)
    private String name;
    /**
     * Optional new free text of at most 2048 characters.
     */
    @APIParam(required = false, maxLength = 2048)
    private String description;
    /**
     * Optional address. This message has no L2 or L3 network field, so it offers no way to move
     * the interface to another network.
     */
    @APIParam(required = false)
    private String requiredIp;
    @APIParam(required = false)
    private String netmask;
    /**
     * Optional traffic type names in the same string form as at create.
     */
    @APIParam(required = false)
    private List<String> trafficTypes;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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
