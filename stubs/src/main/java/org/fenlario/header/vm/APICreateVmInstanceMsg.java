// Stand-in for the host platform: creates a VM from an instance offering, optionally on a given zone, cluster or host.
package org.fenlario.header.vm;

import org.fenlario.header.configuration.InstanceOfferingVO;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.other.APIAuditor;

public class APICreateVmInstanceMsg extends APICreateMessage implements APIAuditor {
    @APIParam(maxLength = 255)
    private String name;
    @APIParam(required = false, maxLength = 2048)
    private String description;
    @APIParam(resourceType = InstanceOfferingVO.class)
    private String instanceOfferingUuid;
    @APIParam(required = false)
    private String zoneUuid;
    @APIParam(required = false)
    private String clusterUuid;
    @APIParam(required = false)
    private String hostUuid;
    @APIParam(required = false)
    private String type;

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

    public String getInstanceOfferingUuid() {
        return instanceOfferingUuid;
    }

    public String getZoneUuid() {
        return zoneUuid;
    }

    public String getClusterUuid() {
        return clusterUuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public String getType() {
        return type;
    }

    @Override
    public Result audit(APIMessage msg, APIEvent rsp) {
        return new Result(rsp.isSuccess() ? getResourceUuid() : "", VmInstanceVO.class);
    }
}
