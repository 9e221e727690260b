/*
 * Finishes one queued host kernel interface update. On success it reloads the interface record by
 * the message UUID, puts its inventory on the reply event and publishes it. On failure it puts the
 * error code on the event and publishes it. Both outcomes then call next on the sync task chain.
 * Each public callback first sets the thread context, then goes through the async backup advice
 * into a second body that applies the single-call guard, which finally runs the plain body through
 * a closure.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateHostKernelInterfaceEvent;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateHostKernelInterfaceMsg;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceInventory;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceVO;

class KernelInterfaceChainCompletion extends Completion {
    /**
     * Package-visible so the static bodies can reach the manager's database facade and bus through
     * task.manager.
     */
    final KernelInterfaceChainTask task;
    private final APIUpdateHostKernelInterfaceEvent evt;
    private final APIUpdateHostKernelInterfaceMsg msg;
    /**
     * The chain this completion advances once it has published; the owning task never calls next
     * itself.
     */
    private final SyncTaskChain chain;

    KernelInterfaceChainCompletion(KernelInterfaceChainTask task, AsyncBackup dirt, AsyncBackup[] batchdirt,
                                   APIUpdateHostKernelInterfaceEvent evt, APIUpdateHostKernelInterfaceMsg msg,
                                   SyncTaskChain chain) {
        super(dirt, batchdirt);
        this.task = task;
        this.evt = evt;
        this.msg = msg;
        this.chain = chain;
        // Registration with the thread context advice comes after every field is assigned, so the
        // advice receives a fully built object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // Context setup runs before the advice chain, so the database read, publish and chain step
        // all happen after it.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 0 holds the completion; Closure3 casts it back to call success_aroundBody2.
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new KernelInterfaceChainCompletionAjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        // The error code sits at index 1, where the fail closures read it from their captured
        // state.
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new KernelInterfaceChainCompletionAjcClosure7(args));
    }

    // advised success body: publish the updated inventory and release the chain
    static final void success_aroundBody0(KernelInterfaceChainCompletion completion) {
        // Re-reads the record by the message UUID instead of using an earlier copy, so the
        // published inventory reflects the database after the update.
        completion.evt.setInventory(HostKernelInterfaceInventory.valueOf(completion.task.manager.dbf.findByUuid(completion.msg.getUuid(), HostKernelInterfaceVO.class)));
        // Publish comes before next, so the reply event is out before the chain moves on.
        completion.task.manager.bus.publish(completion.evt);
        completion.chain.next();
    }

    // guards the success body against being called more than once
    static final void success_aroundBody2(KernelInterfaceChainCompletion completion) {
        // The completion at index 0 is what Closure1 passes on to success_aroundBody0.
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new KernelInterfaceChainCompletionAjcClosure1(args));
    }

    static final void fail_aroundBody4(KernelInterfaceChainCompletion completion, ErrorCode errorCode) {
        // No inventory is set on this path; only the error travels with the event.
        completion.evt.setError(errorCode);
        completion.task.manager.bus.publish(completion.evt);
        completion.chain.next();
    }

    // guards the fail body against being called more than once
    static final void fail_aroundBody6(KernelInterfaceChainCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new KernelInterfaceChainCompletionAjcClosure5(args));
    }
}
