// Stand-in for the host platform: the API that lists the nics a load balancer could serve.
package org.fenlario.network.service.lb;

import org.fenlario.header.message.APISyncCallMessage;

public class APIGetCandidateVmNicsForLoadBalancerMsg extends APISyncCallMessage implements LoadBalancerMessage {
    private String loadBalancerUuid;

    @Override
    public String getLoadBalancerUuid() {
        return loadBalancerUuid;
    }

    public void setLoadBalancerUuid(String loadBalancerUuid) {
        this.loadBalancerUuid = loadBalancerUuid;
    }
}
