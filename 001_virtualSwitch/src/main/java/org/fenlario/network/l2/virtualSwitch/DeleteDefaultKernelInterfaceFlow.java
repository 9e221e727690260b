/*
 * Last step of the host kernel-interface chain; it acts only when an earlier step recorded a
 * failed attach. It then removes the host's default kernel interface on the default port group's
 * L2 network. It reads pvo and attachFailed from the shared context, looks up the interface and
 * submits a delete task through the manager's thdf; with no such interface it just moves on.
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

class DeleteDefaultKernelInterfaceFlow extends NoRollbackFlow {
    String __name__ = "delete-default-host-kernel-interface-if-attach-failed";

    final CreateHostKernelInterfaceFlow outer;
    private final HostInventory host;

    DeleteDefaultKernelInterfaceFlow(CreateHostKernelInterfaceFlow outer, HostInventory host) {
        super();
        this.outer = outer;
        this.host = host;
    }

    @Override
    public boolean skip(Map data) {
        // Skipped unless attachFailed is set, so a successful attach leaves the default interface
        // in place.
        return !outer.ctx.attachFailed;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Without a port group there is no L2 network uuid to search by, so the step fails, naming
        // the host's cluster uuid.
        if (outer.ctx.pvo == null) {
            trigger.fail(Platform.inerr("failed to get default port group for cluster[uuid:%s]", host.getClusterUuid()));
            return;
        }

        HostKernelInterfaceVO vo = VirtualSwitchUtils.getDefaultKernelInterface(outer.ctx.pvo.getL2NetworkUuid(), host.getUuid());
        // Finding nothing to delete is not an error; the chain continues.
        if (vo == null) {
            trigger.next();
            return;
        }

        // A delete request built in-process that carries only the interface uuid, for the task to
        // act on.
        APIDeleteHostKernelInterfaceMsg fakeMsg = new APIDeleteHostKernelInterfaceMsg();
        fakeMsg.setUuid(vo.getUuid());

        // run returns right after submitting without touching the trigger, so the submitted task
        // carries the trigger onward.
        outer.manager.thdf.chainSubmit(new DeleteDefaultKernelInterfaceTask(this, trigger, new AsyncBackup[0], host,
                fakeMsg, trigger));
    }
}
