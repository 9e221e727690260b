// Stand-in for the host platform: the answer to deleting a load balancer.
package org.fenlario.network.service.lb;

import org.fenlario.header.message.APIEvent;

public class APIDeleteLoadBalancerEvent extends APIEvent {
    public APIDeleteLoadBalancerEvent() {
    }

    public APIDeleteLoadBalancerEvent(String apiId) {
        super(apiId);
    }
}
