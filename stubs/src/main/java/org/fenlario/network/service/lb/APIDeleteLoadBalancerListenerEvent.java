// Stand-in for the host platform: the answer to deleting a load balancer listener.
package org.fenlario.network.service.lb;

import org.fenlario.header.message.APIEvent;

public class APIDeleteLoadBalancerListenerEvent extends APIEvent {
    public APIDeleteLoadBalancerListenerEvent() {
    }

    public APIDeleteLoadBalancerListenerEvent(String apiId) {
        super(apiId);
    }
}
