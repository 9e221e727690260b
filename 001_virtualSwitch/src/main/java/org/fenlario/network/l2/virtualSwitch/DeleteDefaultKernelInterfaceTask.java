/*
 * Deletes a host's default kernel interface as a queued chain task on behalf of
 * DeleteDefaultKernelInterfaceFlow. It goes through the manager's deleteHostKernelInterface with a
 * prepared delete message and true as its second argument. The queue key comes from the port group
 * held in the flow's ctx.pvo together with the host.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostInventory;
import org.fenlario.network.l2.virtualSwitch.header.APIDeleteHostKernelInterfaceMsg;

/**
 * Deletes the host's default kernel interface in the database only, queued with the other work on
 * the default port group of that host. Both outcomes go to the flow and free the queue.
 */
class DeleteDefaultKernelInterfaceTask extends ChainTask {
    final DeleteDefaultKernelInterfaceFlow flow;
    private final HostInventory host;
    private final APIDeleteHostKernelInterfaceMsg fakeMsg;
    private final FlowTrigger trigger;

    DeleteDefaultKernelInterfaceTask(DeleteDefaultKernelInterfaceFlow flow, AsyncBackup backup, AsyncBackup[] backups,
            HostInventory host, APIDeleteHostKernelInterfaceMsg fakeMsg, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.host = host;
        this.fakeMsg = fakeMsg;
        this.trigger = trigger;
    }

    @Override
    public String getSyncSignature() {
        // The key is built from the port group uuid and the host uuid. ctx.pvo must be set before
        // the task runs, or this line throws a NullPointerException.
        return flow.outer.manager.getL2NetworkOnHostThreadName(flow.outer.ctx.pvo.getL2NetworkUuid(), host.getUuid());
    }

    @Override
    public void run(SyncTaskChain chain) {
        flow.outer.manager.deleteHostKernelInterface(fakeMsg, true, new Completion(chain) {
            @Override
            public void success() {
                trigger.next();
                // chain.next runs only after the trigger has been told, so the next task on the
                // same key starts after this flow has moved on.
                chain.next();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                trigger.fail(errorCode);
                chain.next();
            }
        });
    }

    @Override
    public String getName() {
        // The task name carries the uuid of the delete message.
        return String.format("delete-host-kernel-interface-%s", fakeMsg.getUuid());
    }
}
