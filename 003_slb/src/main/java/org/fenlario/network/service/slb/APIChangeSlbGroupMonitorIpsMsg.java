/*
 * Request to replace the monitor IP list of one SLB group, sent as a PUT action on the group's
 * monitorIps path and answered with APIChangeSlbGroupMonitorIpsEvent. The group uuid comes from
 * the path and is bound to SlbGroupVO with account checking requested, while the list itself
 * carries only a maxLength bound.
 */
package org.fenlario.network.service.slb;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "SLB")
@RestRequest(path = "/load-balancers/slb/groups/{slbGroupUuid}/monitorIps", isAction = true, method = HttpMethod.PUT, responseClass = APIChangeSlbGroupMonitorIpsEvent.class)
public class APIChangeSlbGroupMonitorIpsMsg extends APIMessage implements SlbGroupMessage {
    @APIParam(resourceType = SlbGroupVO.class, checkAccount = true, operationTarget = true)
    private String slbGroupUuid;

    /**
     * Has no nonempty flag, unlike deployType in the sibling message, and the example sets it to
     * an empty list; the field is package-private rather than private.
     */
    @APIParam(maxLength = 2048)
    List<String> monitorIps;

    public void setSlbGroupUuid(String slbGroupUuid) {
        this.slbGroupUuid = slbGroupUuid;
    }

    public List<String> getMonitorIps() {
        return monitorIps;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list are seen through
     * this message.
     */
    public void setMonitorIps(List<String> monitorIps) {
        this.monitorIps = monitorIps;
    }

    @Override
    public String getSlbGroupUuid() {
        return slbGroupUuid;
    }

    /**
     * Sample request with a random group uuid and an empty monitor IP list.
     */
    public static APIChangeSlbGroupMonitorIpsMsg __example__() {
        APIChangeSlbGroupMonitorIpsMsg msg = new APIChangeSlbGroupMonitorIpsMsg();
        msg.setSlbGroupUuid(uuid());
        msg.setMonitorIps(new ArrayList<String>());
        return msg;
    }
}
