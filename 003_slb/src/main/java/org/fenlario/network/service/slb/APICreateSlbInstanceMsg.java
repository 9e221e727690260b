/*
 * API request, sent by POST to /load-balancers/slb/instances with its fields under "params", that
 * asks for one SLB instance in a group and is answered with an APICreateSlbInstanceEvent. Through
 * getSlbGroupUuid it is a SlbGroupMessage keyed by slbGroupUuid, and its tag resource type is
 * VmInstanceVO.
 */
package org.fenlario.network.service.slb;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.tag.TagResourceType;
import org.fenlario.header.vm.VmInstanceVO;

/**
 * Creates one SLB instance (an appliance VM) in a group. It is routed to the SLB service by the
 * group uuid; zone, cluster and host only narrow where the VM is placed.
 */
@TagResourceType(VmInstanceVO.class)
@RestRequest(
        path = "/load-balancers/slb/instances",
        parameterName = "params",
        method = HttpMethod.POST,
        responseClass = APICreateSlbInstanceEvent.class
)
public class APICreateSlbInstanceMsg extends APICreateMessage implements SlbGroupMessage {
    /**
     * The only text field here without required = false; it is limited to 255 characters.
     */
    @APIParam(maxLength = 255)
    private String name;
    @APIParam(required = false, maxLength = 2048)
    private String description;
    /**
     * Must name a SlbGroupVO, with checkAccount set; getSlbGroupUuid returns this same value.
     */
    @APIParam(resourceType = SlbGroupVO.class, checkAccount = true)
    private String slbGroupUuid;
    /**
     * Zone, cluster and host may each be left null, and none of them carries a resourceType in its
     * annotation.
     */
    @APIParam(required = false)
    private String zoneUuid;
    @APIParam(required = false)
    private String clusterUuid;
    @APIParam(required = false)
    private String hostUuid;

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

    /**
     * Satisfies SlbGroupMessage from the slbGroupUuid field.
     */
    @Override
    public String getSlbGroupUuid() {
        return slbGroupUuid;
    }

    public void setSlbGroupUuid(String slbGroupUuid) {
        this.slbGroupUuid = slbGroupUuid;
    }

    public String getZoneUuid() {
        return zoneUuid;
    }

    public void setZoneUuid(String zoneUuid) {
        this.zoneUuid = zoneUuid;
    }

    public String getClusterUuid() {
        return clusterUuid;
    }

    public void setClusterUuid(String clusterUuid) {
        this.clusterUuid = clusterUuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}
