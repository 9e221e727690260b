// Stand-in for the host platform: the kinds of load balancer.
package org.fenlario.network.service.lb;

public enum LoadBalancerType {
    Shared,
    SLB
}
