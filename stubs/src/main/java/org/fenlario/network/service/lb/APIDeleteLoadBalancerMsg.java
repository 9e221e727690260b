// Stand-in for the host platform: the API that deletes a load balancer.
package org.fenlario.network.service.lb;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(path = "/load-balancers/{uuid}", method = HttpMethod.DELETE, responseClass = APIDeleteLoadBalancerEvent.class)
public class APIDeleteLoadBalancerMsg extends APIDeleteMessage implements LoadBalancerMessage {
    @APIParam(resourceType = LoadBalancerVO.class, successIfResourceNotExisting = true)
    private String uuid;

    @Override
    public String getLoadBalancerUuid() {
        return uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
