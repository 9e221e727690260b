/*
 * Second keepalived step: it picks a group VM other than the one stored as "slbVm" by
 * config-slb-instance-keepalived and sends it the same refresh message with the same monitor IPs.
 * When no other VM exists, as in a one-VM group, it just moves on. Because it extends
 * NoRollbackFlow, it has no undo of its own.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.network.service.slb.SlbVmInstanceInventory;

class SlbGroupConfigBase$12 extends NoRollbackFlow {
    String __name__;
    final SlbGroupConfigBase base;
    private final List monitorIps;
    SlbGroupConfigBase$12(SlbGroupConfigBase slbGroupConfigBase, List list) {
        this.base = slbGroupConfigBase;
        this.monitorIps = list;
        this.__name__ = "config-peer-instance-keepalived";
    }

    public void run(FlowTrigger trigger, Map data) {
        // This relies on the earlier step having stored "slbVm"; if that step skipped an empty
        // group, the loop below has nothing to iterate, so active is never dereferenced.
        SlbVmInstanceInventory active = (SlbVmInstanceInventory) data.get("slbVm");
        SlbVmInstanceInventory peerVm = null;
        // Only the first VM whose uuid differs is chosen; with VMs A, B and C and A active, only B
        // is refreshed.
        for (SlbVmInstanceInventory slb : this.base.self.getSlbVms()) {
            if (!slb.getUuid().equals(active.getUuid())) {
                peerVm = slb;
                break;
            }
        }
        if (peerVm == null) {
            trigger.next();
            return;
        }
        SlbVmRefreshKeepalivedMsg msg = new SlbVmRefreshKeepalivedMsg();
        msg.setVmInstanceUuid(peerVm.getUuid());
        msg.setGroup(this.base.self);
        msg.setMonitorIps(this.monitorIps);
        this.base.bus.makeTargetServiceIdByResourceUuid(msg, "vmInstance", peerVm.getUuid());
        // The trigger doubles as the async backup; the callback calls next() or fail() on it once
        // the reply arrives.
        this.base.bus.send(msg, new SlbGroupConfigBase$12$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
