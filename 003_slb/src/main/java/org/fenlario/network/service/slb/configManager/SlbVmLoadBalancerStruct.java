/*
 * Groups a configuration version with a list of listener transfer objects and a string-to-string
 * certificate map, as a plain holder with no logic.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.List;
import java.util.Map;

import org.fenlario.network.service.virtualrouter.lb.VirtualRouterLoadBalancerBackend;

public class SlbVmLoadBalancerStruct {
    /**
     * This is a boxed Long, unlike the long version in SlbVmInstanceConfigTaskVO, so it is null
     * when no version has been set.
     */
    private Long configVersion;

    List<VirtualRouterLoadBalancerBackend.LbTO> listeners;
    Map<String, String> certs;

    public Long getConfigVersion() {
        return configVersion;
    }

    public void setConfigVersion(Long configVersion) {
        this.configVersion = configVersion;
    }

    public List<VirtualRouterLoadBalancerBackend.LbTO> getListeners() {
        return listeners;
    }

    public void setListeners(List<VirtualRouterLoadBalancerBackend.LbTO> listeners) {
        this.listeners = listeners;
    }

    public Map<String, String> getCerts() {
        return certs;
    }

    public void setCerts(Map<String, String> certs) {
        this.certs = certs;
    }
}
