// Stand-in for the host platform: a load balancer with everything its backends configure: VIP, listeners, backend nics.
package org.fenlario.network.service.lb;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.network.service.vip.VipInventory;

public class LoadBalancerStruct {
    private LoadBalancerInventory lb;
    private VipInventory vip;
    private List<LoadBalancerListenerInventory> listeners;
    // listener uuid -> backend nics
    private Map<String, List<VmNicInventory>> listenerNics = new HashMap<>();

    public LoadBalancerInventory getLb() {
        return lb;
    }

    public void setLb(LoadBalancerInventory lb) {
        this.lb = lb;
    }

    public VipInventory getVip() {
        return vip;
    }

    public void setVip(VipInventory vip) {
        this.vip = vip;
    }

    public List<LoadBalancerListenerInventory> getListeners() {
        return listeners;
    }

    public void setListeners(List<LoadBalancerListenerInventory> listeners) {
        this.listeners = listeners;
    }

    public Map<String, List<VmNicInventory>> getListenerNics() {
        return listenerNics;
    }

    public void setListenerNics(Map<String, List<VmNicInventory>> listenerNics) {
        this.listenerNics = listenerNics;
    }
}
