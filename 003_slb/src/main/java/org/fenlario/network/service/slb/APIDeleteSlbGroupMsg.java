/*
 * Defines the request that deletes one SLB group, named by the uuid in the REST path. It also
 * exposes that uuid through SlbGroupMessage, so code that handles group messages can route it by
 * group.
 */
package org.fenlario.network.service.slb;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/load-balancers/slb/groups/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteSlbGroupEvent.class
)
public class APIDeleteSlbGroupMsg extends APIDeleteMessage implements SlbGroupMessage {

    /**
     * Deletion counts as successful when no SlbGroupVO with this UUID exists, so repeating the
     * call does not fail on a group that is already gone.
     */
    @APIParam(successIfResourceNotExisting = true, resourceType = SlbGroupVO.class)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static APIDeleteSlbGroupMsg __example__() {
        APIDeleteSlbGroupMsg msg = new APIDeleteSlbGroupMsg();
        msg.setUuid(uuid());
        return msg;
    }

    /**
     * Returns the same value as getUuid, which is the group being deleted.
     */
    @Override
    public String getSlbGroupUuid() {
        return uuid;
    }
}
