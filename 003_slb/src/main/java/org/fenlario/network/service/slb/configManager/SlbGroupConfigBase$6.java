/*
 * Flow step that asks the given load-balancer VM to destroy its load balancer for the given
 * listeners, tagging the request with the group's config version plus one. The reply callback
 * advances or fails the flow. Rollback undoes nothing and just passes the rollback on.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.network.service.slb.SlbVmInstanceInventory;

class SlbGroupConfigBase$6 implements Flow {
    final SlbGroupConfigBase outer;
    private final SlbVmInstanceInventory slbVm;
    private final List listeners;
    String __name__ = "destroy-first-slb-instance";

    SlbGroupConfigBase$6(SlbGroupConfigBase outer, SlbVmInstanceInventory slbVm, List listeners) {
        this.outer = outer;
        this.slbVm = slbVm;
        this.listeners = listeners;
    }

    public void run(FlowTrigger trigger, Map data) {
        SlbVmDestroyLoadBalancerMsg msg = new SlbVmDestroyLoadBalancerMsg();
        msg.setSlbInstanceVmUuid(slbVm.getUuid());
        msg.setListeners(listeners);
        // A stored version of 7 sends 8, the same number the notify and version-update steps
        // compute.
        msg.setConfigVersion(outer.self.getConfigVersion() + 1);
        outer.bus.makeTargetServiceIdByResourceUuid(msg, "vmInstance", slbVm.getUuid());
        // Unlike the refresh messages, setAsync is not called on this message.
        outer.bus.send(msg, new SlbGroupConfigBase$6$1(this, trigger, new AsyncBackup[0], trigger));
    }

    public void rollback(FlowRollback trigger, Map data) {
        trigger.rollback();
    }
}
