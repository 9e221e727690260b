// Stand-in for the host platform: what a virtual router is looked for with (here: the load balancer it serves).
package org.fenlario.network.service.virtualrouter;

public class VirtualRouterStruct {
    private String loadBalancerUuid;

    public String getLoadBalancerUuid() {
        return loadBalancerUuid;
    }

    public void setLoadBalancerUuid(String loadBalancerUuid) {
        this.loadBalancerUuid = loadBalancerUuid;
    }
}
