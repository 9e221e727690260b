/*
 * A request message, answered with a reply, that asks one SLB instance to drop a set of listener
 * transfer objects. It carries the target VM uuid, the listeners, a config version and an async
 * flag. getVmInstanceUuid returns the same uuid, so the bus can route it as a VM instance message.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.vm.VmInstanceMessage;
import org.fenlario.network.service.virtualrouter.lb.VirtualRouterLoadBalancerBackend;

/**
 * Removes a load balancer's listeners from one SLB instance; same version and async rules as
 * SlbVmRefreshListenersMsg.
 */
public class SlbVmDestroyLoadBalancerMsg extends NeedReplyMessage implements VmInstanceMessage {
    private String slbInstanceVmUuid;
    private List<VirtualRouterLoadBalancerBackend.LbTO> listeners;
    /**
     * Left at 0 unless it is set.
     */
    private long configVersion;
    private boolean async;

    /**
     * Reads the same field as getSlbInstanceVmUuid, so setting the SLB uuid also sets the routing
     * key.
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
