/*
 * Defines the request that creates an SLB group. It is sent by POST to the groups path with its
 * fields under "params", and its answer is an APICreateSlbGroupEvent. Input checks are declared
 * with APIParam annotations on the fields rather than written as code in this class. The audit
 * hook reads the created group's UUID from that event, so the action is recorded against
 * SlbGroupVO.
 */
package org.fenlario.network.service.slb;

import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.other.APIAuditor;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.tag.TagResourceType;

@TagResourceType(SlbGroupVO.class)
@RestRequest(
        path = "/load-balancers/slb/groups",
        parameterName = "params",
        method = HttpMethod.POST,
        responseClass = APICreateSlbGroupEvent.class
)
public class APICreateSlbGroupMsg extends APICreateMessage implements APIAuditor {
    /**
     * Group name, limited to 255 characters.
     */
    @APIParam(maxLength = 255)
    private String name;
    /**
     * Must refer to an SlbOfferingVO resource.
     */
    @APIParam(resourceType = SlbOfferingVO.class)
    private String slbOfferingUuid;
    /**
     * Unlike the backend list and the later optional fields, this field does not set required to
     * false, and it must refer to an L3NetworkVO.
     */
    @APIParam(resourceType = L3NetworkVO.class, nonempty = true)
    private String frontEndL3NetworkUuid;
    /**
     * Optional. When it is given, its entries refer to L3NetworkVO resources.
     */
    @APIParam(required = false, resourceType = L3NetworkVO.class, nonempty = true)
    private List<String> backendL3NetworkUuids;
    /**
     * @desc backend service type. All valid value list:{@link SlbBackendType}
     */
    @APIParam(required = false, validValues = {"VYOS"})
    private String backendType;
    /**
     * @desc slb deploy type
     */
    @APIParam(required = false, validValues = {"Direct"})
    private String deployType;
    /**
     * Optional free text of up to 2048 characters.
     */
    @APIParam(required = false, maxLength = 2048)
    private String description;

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
     * Sample request with a newly generated offering UUID. The network fields are not set here.
     */
    public static APICreateSlbGroupMsg __example__() {
        APICreateSlbGroupMsg msg = new APICreateSlbGroupMsg();
        msg.setName("slbGroup");
        msg.setBackendType("vyos");
        msg.setDeployType("direct");
        msg.setSlbOfferingUuid(uuid());
        msg.setDescription("this is a slb spec for test");
        return msg;
    }

    public String getSlbOfferingUuid() {
        return slbOfferingUuid;
    }

    public void setSlbOfferingUuid(String slbOfferingUuid) {
        this.slbOfferingUuid = slbOfferingUuid;
    }

    public String getBackendType() {
        return backendType;
    }

    public void setBackendType(String backendType) {
        this.backendType = backendType;
    }

    public String getDeployType() {
        return deployType;
    }

    public void setDeployType(String deployType) {
        this.deployType = deployType;
    }

    public String getFrontEndL3NetworkUuid() {
        return frontEndL3NetworkUuid;
    }

    public void setFrontEndL3NetworkUuid(String frontEndL3NetworkUuid) {
        this.frontEndL3NetworkUuid = frontEndL3NetworkUuid;
    }

    public List<String> getBackendL3NetworkUuids() {
        return backendL3NetworkUuids;
    }

    public void setBackendL3NetworkUuids(List<String> backendL3NetworkUuids) {
        this.backendL3NetworkUuids = backendL3NetworkUuids;
    }

    @Override
    public Result audit(APIMessage msg, APIEvent rsp) {
        // On success the response is cast to APICreateSlbGroupEvent to read the new group's UUID,
        // so a success reply of any other type would throw. On failure the event is not read, and
        // an empty string is passed as the UUID along with SlbGroupVO.
        return new Result(rsp.isSuccess() ? ((APICreateSlbGroupEvent) rsp).getInventory().getUuid() : "", SlbGroupVO.class);
    }
}
