// Stand-in for the host platform: the API view of a load balancer listener.
package org.fenlario.network.service.lb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LoadBalancerListenerInventory implements Serializable {
    private String uuid;
    private String name;
    private String loadBalancerUuid;
    private String protocol;
    private int loadBalancerPort;
    private int instancePort;

    public LoadBalancerListenerInventory() {
    }

    protected LoadBalancerListenerInventory(LoadBalancerListenerVO vo) {
        uuid = vo.getUuid();
        name = vo.getName();
        loadBalancerUuid = vo.getLoadBalancerUuid();
        protocol = vo.getProtocol();
        loadBalancerPort = vo.getLoadBalancerPort();
        instancePort = vo.getInstancePort();
    }

    public static LoadBalancerListenerInventory valueOf(LoadBalancerListenerVO vo) {
        return new LoadBalancerListenerInventory(vo);
    }

    public static List<LoadBalancerListenerInventory> valueOf(Collection<LoadBalancerListenerVO> vos) {
        List<LoadBalancerListenerInventory> invs = new ArrayList<>();
        for (LoadBalancerListenerVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getLoadBalancerUuid() {
        return loadBalancerUuid;
    }

    public String getProtocol() {
        return protocol;
    }

    public int getLoadBalancerPort() {
        return loadBalancerPort;
    }

    public int getInstancePort() {
        return instancePort;
    }
}
