/*
 * Synchronous read request asking which owner a load balancer belongs to, sent as a GET on the
 * balancer's owner path and answered with APIGetLoadBalancerOwnerReply. It implements
 * LoadBalancerMessage, and its single parameter is bound to LoadBalancerVO.
 */
package org.fenlario.network.service.slb;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.network.service.lb.LoadBalancerMessage;
import org.fenlario.network.service.lb.LoadBalancerVO;

@Action(category = "SLB", names = "read")
@RestRequest(path = "/load-balancers/{loadBalancerUuid}/owner", method = HttpMethod.GET, responseClass = APIGetLoadBalancerOwnerReply.class)
public class APIGetLoadBalancerOwnerMsg extends APISyncCallMessage implements LoadBalancerMessage {
    /**
     * Unlike the SLB group messages, no checkAccount or operationTarget flags are set on this
     * parameter.
     */
    @APIParam(resourceType = LoadBalancerVO.class)
    private String loadBalancerUuid;

    public String getLoadBalancerUuid() {
        return loadBalancerUuid;
    }

    public void setLoadBalancerUuid(String loadBalancerUuid) {
        this.loadBalancerUuid = loadBalancerUuid;
    }

    /**
     * Sample request with a random load balancer uuid from the inherited uuid() helper.
     */
    public static APIGetLoadBalancerOwnerMsg __example__() {
        APIGetLoadBalancerOwnerMsg msg = new APIGetLoadBalancerOwnerMsg();
        msg.setLoadBalancerUuid(uuid());
        return msg;
    }
}
