/*
 * Queued task that applies one kernel-interface update through the manager, keyed by the
 * interface's L2 network and host. run sets the thread context and runs the body inside the
 * AsyncBackup around advice. That advice calls runLogSafe, which runs runAction inside the LogSafe
 * advice. runAction calls updateHostKernelInterface with a completion that later reports to both
 * the flow trigger and the task chain.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateHostKernelInterfaceMsg;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceVO;

class UpdateHostKernelInterfaceTask extends ChainTask {
    final UpdateHostKernelInterfaceFlow flow;
    private final HostKernelInterfaceVO vo;
    private final APIUpdateHostKernelInterfaceMsg fakeMsg;
    private final FlowTrigger trigger;

    UpdateHostKernelInterfaceTask(UpdateHostKernelInterfaceFlow flow, AsyncBackup backup, AsyncBackup[] backups, HostKernelInterfaceVO vo, APIUpdateHostKernelInterfaceMsg fakeMsg, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.vo = vo;
        this.fakeMsg = fakeMsg;
        this.trigger = trigger;
        // The finally makes the PassMaskWords advice run even if the thread-context advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
        // Key formed by the manager from the interface's L2 network uuid and host uuid.
        return this.flow.manager.getL2NetworkOnHostThreadName(this.vo.getL2NetworkUuid(), this.vo.getHostUuid());
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 0 is this task and index 1 the chain, the positions the closures read.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new UpdateHostKernelInterfaceTaskAjcClosure3(args));
    }

    @Override
    public String getName() {
        // Name built from the target interface uuid, e.g. update-host-kernel-interface-abc.
        return String.format("update-host-kernel-interface-%s", this.fakeMsg.getUuid());
    }

    static final void runAction(UpdateHostKernelInterfaceTask task, SyncTaskChain chain) {
        // The chain is passed twice to the completion, once in the backup position and once as the
        // chain it advances.
        task.flow.manager.updateHostKernelInterface(task.fakeMsg, true,
                new UpdateHostKernelInterfaceCompletion(task, chain, new AsyncBackup[0], task.trigger, chain));
    }

    // runs the task body inside the LogSafe advice
    static final void runLogSafe(UpdateHostKernelInterfaceTask task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = task;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new UpdateHostKernelInterfaceTaskAjcClosure1(args));
    }
}
