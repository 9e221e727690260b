// Stand-in for the host platform: a message addressed to one load balancer.
package org.fenlario.network.service.lb;

public interface LoadBalancerMessage {
    String getLoadBalancerUuid();
}
