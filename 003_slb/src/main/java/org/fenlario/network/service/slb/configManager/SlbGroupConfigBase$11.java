/*
 * A workflow step that sends a keepalived refresh, carrying the monitor IPs, to the group instance
 * returned by SlbGroupConfigOperator.getFirstInstance. It also stores that instance in the flow
 * data under "slbVm", where the following peer step reads it. A group with no VMs skips straight
 * to the next step, and a non-empty group with no usable instance fails the flow.
 * SlbGroupConfigBase$11$1 handles the reply, and rollback only passes control back along the
 * chain.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.List;
import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.network.service.slb.SlbVmInstanceInventory;

class SlbGroupConfigBase$11 implements Flow {
    String __name__;
    final SlbGroupConfigBase base;
    private final List monitorIps;
    SlbGroupConfigBase$11(SlbGroupConfigBase slbGroupConfigBase, List list) {
        this.base = slbGroupConfigBase;
        this.monitorIps = list;
        this.__name__ = "config-slb-instance-keepalived";
    }

    public void run(FlowTrigger trigger, Map data) {
        // An empty VM list needs no configuration, so the step succeeds without sending anything;
        // the peer step then loops over the same empty list and never reads the missing "slbVm"
        // entry.
        if (this.base.self.getSlbVms().isEmpty()) {
            trigger.next();
            return;
        }
        SlbVmInstanceInventory slbVmInstanceInventory = SlbGroupConfigOperator.getFirstInstance(this.base.self);
        // A null result with VMs present fails the flow with an operr error naming the group uuid.
        if (slbVmInstanceInventory == null) {
            trigger.fail(Platform.operr("can not find available slb instance in group[uuid:%s]", new Object[]{this.base.self.getUuid()}));
            return;
        }
        // This is stored before the send so the peer step can exclude this instance when it picks
        // the other VM.
        data.put("slbVm", slbVmInstanceInventory);
        SlbVmRefreshKeepalivedMsg msg = new SlbVmRefreshKeepalivedMsg();
        msg.setVmInstanceUuid(slbVmInstanceInventory.getUuid());
        msg.setGroup(this.base.self);
        msg.setMonitorIps(this.monitorIps);
        // This routes the message to the service that owns this VM uuid, so it has to run before
        // send().
        this.base.bus.makeTargetServiceIdByResourceUuid(msg, "vmInstance", slbVmInstanceInventory.getUuid());
        this.base.bus.send(msg, new SlbGroupConfigBase$11$1(this, trigger, new AsyncBackup[0], trigger));
    }

    /**
     * No local state is changed by run(), so rollback only continues the rollback chain.
     */
    public void rollback(FlowRollback trigger, Map data) {
        trigger.rollback();
    }
}
