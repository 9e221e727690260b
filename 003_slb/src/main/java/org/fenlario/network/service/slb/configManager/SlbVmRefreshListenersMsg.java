/*
 * A request message, answered with a reply, that sends listener transfer objects and a
 * string-to-string certificate map to one SLB instance. It also carries the config version the
 * instance stores once the push succeeds, and an async flag. getVmInstanceUuid returns the SLB
 * uuid, so the bus can route it to that VM.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.List;
import java.util.Map;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.vm.VmInstanceMessage;
import org.fenlario.network.service.virtualrouter.lb.VirtualRouterLoadBalancerBackend;

/**
 * Pushes listeners and certificates to one SLB instance. The instance records configVersion once
 * the push succeeds; an async push is queued behind the instance's pending config tasks.
 */
public class SlbVmRefreshListenersMsg extends NeedReplyMessage implements VmInstanceMessage {
    private String slbInstanceVmUuid;
    private List<VirtualRouterLoadBalancerBackend.LbTO> listeners;
    /**
     * Stays null unless it is set.
     */
    private Map<String, String> certs;
    /**
     * A primitive long, so it is 0 when never set; the refresh tests compare instance versions
     * with the group's version.
     */
    private long configVersion;
    private boolean async;

    /**
     * Routing key required by VmInstanceMessage; it reads the same field as getSlbInstanceVmUuid.
     */
    @Override
    public String getVmInstanceUuid() {
        return slbInstanceVmUuid;
    }

    public String getSlbInstanceVmUuid() {
        return slbInstanceVmUuid;
    }

    public void setSlbInstanceVmUuid(String slbInstanceVmUuid) {
        this.slbInstanceVmUuid = slbInstanceVmUuid;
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

    public long getConfigVersion() {
        return configVersion;
    }

    public void setConfigVersion(long configVersion) {
        this.configVersion = configVersion;
    }

    public boolean isAsync() {
        return async;
    }

    public void setAsync(boolean async) {
        this.async = async;
    }
}
