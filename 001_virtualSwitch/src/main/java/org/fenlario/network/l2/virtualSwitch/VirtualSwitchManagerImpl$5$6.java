/*
 * Flow step that removes a host's default kernel interface after an attach has failed. It reads
 * the shared context of the enclosing handler. It fails the flow if the context has no port group
 * record and moves on when no default interface exists. Otherwise it queues a chain task whose
 * completion moves this flow on.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostInventory;
import org.fenlario.network.l2.virtualSwitch.header.APIDeleteHostKernelInterfaceMsg;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceVO;

class VirtualSwitchManagerImpl$5$6 extends NoRollbackFlow {
    VirtualSwitchManagerImpl$5$6(VirtualSwitchManagerImpl$5 self, HostInventory host) {
        super();
        this.outer = self;
        this.host = host;
    }

    private final HostInventory host;

    final VirtualSwitchManagerImpl$5 outer;

    @Override
    public boolean skip(Map data) {
        // Skipped unless the shared context marks the attach as failed: with attachFailed false
        // this returns true and run never executes.
        return !outer.ctx.attachFailed;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        if (outer.ctx.pvo == null) {
            // A null pvo leaves no L2 network uuid to look up the interface with, so the step
            // fails and reports the host's cluster instead.
            trigger.fail(Platform.inerr("failed to get default port group for cluster[uuid:%s]", new Object[]{host.getClusterUuid()}));
            return;
        }

        HostKernelInterfaceVO vo = VirtualSwitchUtils.getDefaultKernelInterface(outer.ctx.pvo.getL2NetworkUuid(), host.getUuid());
        if (vo == null) {
            // No default interface for this L2 network and host means there is nothing to clean
            // up, so the flow continues without error.
            trigger.next();
            return;
        }

        APIDeleteHostKernelInterfaceMsg fakeMsg = new APIDeleteHostKernelInterfaceMsg();
        fakeMsg.setUuid(vo.getUuid());
        // delete the interface inside the l2-on-host sync chain
        outer.outer.thdf.chainSubmit(new VirtualSwitchManagerImpl$5$6$1(this, trigger, new AsyncBackup[0], host, fakeMsg, trigger));
    }

    String __name__ = "delete-default-host-kernel-interface-if-attach-failed";
}
