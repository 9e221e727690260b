/*
 * Queues a host kernel interface update under a sync signature built from the interface's L2
 * network and host. getSyncSignature asks the manager for that key; run passes through thread
 * context setup, the async backup advice and then the log-safe advice before the body hands the
 * message to the manager's updateKernelInterface. The body supplies a
 * KernelInterfaceChainCompletion, which later publishes the event and advances the chain.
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
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateHostKernelInterfaceEvent;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateHostKernelInterfaceMsg;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceVO;

class KernelInterfaceChainTask extends ChainTask {
    /**
     * Package-visible so the completion can reach the manager's dbf and bus through task.manager.
     */
    final VirtualSwitchManagerImpl manager;
    /**
     * Only its L2 network UUID and host UUID are read, to build the sync signature.
     */
    private final HostKernelInterfaceVO vo;
    private final APIUpdateHostKernelInterfaceMsg msg;
    private final APIUpdateHostKernelInterfaceEvent evt;

    KernelInterfaceChainTask(VirtualSwitchManagerImpl manager, AsyncBackup dirt, AsyncBackup[] batchdirt,
                             HostKernelInterfaceVO vo, APIUpdateHostKernelInterfaceMsg msg,
                             APIUpdateHostKernelInterfaceEvent evt) {
        super(dirt, batchdirt);
        this.manager = manager;
        this.vo = vo;
        this.msg = msg;
        this.evt = evt;
        // The finally makes the pass-mask advice run even if the thread context advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
        // Two updates for interfaces on the same L2 network and host get the same signature,
        // whatever their own UUIDs.
        return manager.getL2NetworkOnHostThreadName(vo.getL2NetworkUuid(), vo.getHostUuid());
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new KernelInterfaceChainTaskAjcClosure3(args));
    }

    @Override
    public String getName() {
        // Embedding the message UUID lets tasks for different update requests be told apart by
        // name.
        return String.format("update-host-kernel-interface-%s", msg.getUuid());
    }

    // advised run body, invoked through the around closure
    static final void run_aroundBody0(KernelInterfaceChainTask task, SyncTaskChain chain) {
        // The chain is passed twice, as the completion's AsyncBackup argument and as the chain it
        // calls next on; the batch array is empty.
        task.manager.updateKernelInterface(task.msg,
                new KernelInterfaceChainCompletion(task, chain, new AsyncBackup[0], task.evt, task.msg, chain));
    }

    static final void run_aroundBody2(KernelInterfaceChainTask task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = task;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new KernelInterfaceChainTaskAjcClosure1(args));
    }
}
