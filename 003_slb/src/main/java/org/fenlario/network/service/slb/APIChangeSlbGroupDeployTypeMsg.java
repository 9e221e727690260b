/*
 * Request to change the deploy type of one SLB group, sent as a PUT action on the group's
 * deployType path and answered with APIChangeSlbGroupDeployTypeEvent. The group uuid comes from
 * the path and is bound to SlbGroupVO with account checking requested, while deployType must be
 * non-empty.
 */
package org.fenlario.network.service.slb;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "SLB")
@RestRequest(path = "/load-balancers/slb/groups/{slbGroupUuid}/deployType", isAction = true, method = HttpMethod.PUT, responseClass = APIChangeSlbGroupDeployTypeEvent.class)
public class APIChangeSlbGroupDeployTypeMsg extends APIMessage implements SlbGroupMessage {
    @APIParam(resourceType = SlbGroupVO.class, checkAccount = true, operationTarget = true)
    private String slbGroupUuid;

    /**
     * Only non-emptiness is declared here; this class does not compare the string with
     * SlbDeployType values.
     */
    @APIParam(nonempty = true)
    private String deployType;

    public void setSlbGroupUuid(String slbGroupUuid) {
        this.slbGroupUuid = slbGroupUuid;
    }

    public String getDeployType() {
        return deployType;
    }

    public void setDeployType(String deployType) {
        this.deployType = deployType;
    }

    /**
     * Satisfies SlbGroupMessage by exposing the target group uuid through that interface.
     */
    @Override
    public String getSlbGroupUuid() {
        return slbGroupUuid;
    }

    /**
     * Sample request with a random uuid from the inherited uuid() helper and HA as the deploy type
     * in enum string form.
     */
    public static APIChangeSlbGroupDeployTypeMsg __example__() {
        APIChangeSlbGroupDeployTypeMsg msg = new APIChangeSlbGroupDeployTypeMsg();
        msg.setSlbGroupUuid(uuid());
        msg.setDeployType(SlbDeployType.HA.toString());
        return msg;
    }
}
