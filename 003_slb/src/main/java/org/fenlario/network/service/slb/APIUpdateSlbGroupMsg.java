/*
 * API action on one SLB group in the SLB action category, sent by PUT to
 * /load-balancers/slb/groups/{uuid}/actions and answered with APIUpdateSlbGroupEvent. The uuid
 * from the path is both the operation target and, through getSlbGroupUuid, the group key of
 * SlbGroupMessage; SlbGroupBase handles it by submitting a chain task with a fresh event.
 */
package org.fenlario.network.service.slb;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * Changes a group's name, description or offering; a null field is left unchanged.
 */
@Action(category = "SLB")
@RestRequest(path = "/load-balancers/slb/groups/{uuid}/actions", isAction = true, method = HttpMethod.PUT, responseClass = APIUpdateSlbGroupEvent.class)
public class APIUpdateSlbGroupMsg extends APIMessage implements SlbGroupMessage {
    /**
     * Must name a SlbGroupVO; operationTarget and checkAccount are both set on it.
     */
    @APIParam(resourceType = SlbGroupVO.class, checkAccount = true, operationTarget = true)
    private String uuid;
    @APIParam(required = false, maxLength = 255)
    private String name;
    @APIParam(required = false, maxLength = 2048)
    private String description;
    /**
     * When given, it must name a SlbOfferingVO.
     */
    @APIParam(required = false, resourceType = SlbOfferingVO.class)
    private String slbOfferingUuid;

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

    public String getSlbOfferingUuid() {
        return slbOfferingUuid;
    }

    public void setSlbOfferingUuid(String slbOfferingUuid) {
        this.slbOfferingUuid = slbOfferingUuid;
    }

    /**
     * Returns uuid, because this request has no separate slbGroupUuid field.
     */
    @Override
    public String getSlbGroupUuid() {
        return uuid;
    }
}
