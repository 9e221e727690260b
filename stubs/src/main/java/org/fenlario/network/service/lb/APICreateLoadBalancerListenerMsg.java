// Stand-in for the host platform: the API that adds a listener (port forwarding rule) to a load balancer.
package org.fenlario.network.service.lb;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(path = "/load-balancers/{loadBalancerUuid}/listeners", method = HttpMethod.POST, parameterName = "params",
        responseClass = APICreateLoadBalancerListenerEvent.class)
public class APICreateLoadBalancerListenerMsg extends APICreateMessage implements LoadBalancerMessage {
    @APIParam(resourceType = LoadBalancerVO.class)
    private String loadBalancerUuid;
    @APIParam(maxLength = 255)
    private String name;
    @APIParam(validValues = {"tcp", "udp", "http", "https"})
    private String protocol;
    @APIParam
    private Integer loadBalancerPort;
    @APIParam
    private Integer instancePort;

    @Override
    public String getLoadBalancerUuid() {
        return loadBalancerUuid;
    }

    public String getName() {
        return name;
    }

    public String getProtocol() {
        return protocol;
    }

    public Integer getLoadBalancerPort() {
        return loadBalancerPort;
    }

    public Integer getInstancePort() {
        return instancePort;
    }
}
