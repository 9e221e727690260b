// Stand-in for the host platform: the load balancer manager (only what the plug-ins ask of it).
package org.fenlario.network.service.lb;

public interface LoadBalancerManager {
    LoadBalancerStruct makeStruct(LoadBalancerVO vo);
}
