// Stand-in for the host platform: the API that deletes a load balancer listener.
package org.fenlario.network.service.lb;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(path = "/load-balancers/listeners/{uuid}", method = HttpMethod.DELETE, responseClass = APIDeleteLoadBalancerListenerEvent.class)
public class APIDeleteLoadBalancerListenerMsg extends APIDeleteMessage {
    @APIParam(resourceType = LoadBalancerListenerVO.class, successIfResourceNotExisting = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
