/*
 * Chain task that deletes one SLB group for a SlbGroupDeletionMsg. run() sets the thread context,
 * then goes through the async-backup advice via AjcClosure3 and the log-safe advice via
 * AjcClosure1 to run_aroundBody0, which calls base.doDeleteSlbGroup with a SlbGroupBase$5$1
 * completion carrying the message, reply and chain. That completion replies and calls
 * chain.next(), so this task never advances the chain itself.
 */
package org.fenlario.network.service.slb;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;

class SlbGroupBase$5 extends ChainTask {
    @Override
    public String getSyncSignature() {
        // Returns the base object's sync signature, so this task is keyed the same as other tasks
        // of the same base that use getThreadSyncSignature().
        return base.getThreadSyncSignature();
    }

    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new SlbGroupBase$5$AjcClosure3(args));
    }

    @Override
    public String getName() {
        return "delete-slb-group";
    }

    static final void run_aroundBody0(SlbGroupBase$5 task, SyncTaskChain chain) {
        // The chain serves both as the completion's parent and as its chain field.
        task.base.doDeleteSlbGroup(task.msg, new SlbGroupBase$5$1(task, chain, new AsyncBackup[0], task.msg, task.reply, chain));
    }

    // wraps run() in the log-safe aspect
    static final void run_aroundBody2(SlbGroupBase$5 task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = task;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new SlbGroupBase$5$AjcClosure1(args));
    }

    SlbGroupBase$5(SlbGroupBase base, AsyncBackup parent, AsyncBackup[] parents, SlbGroupDeletionMsg msg, SlbGroupDeletionReply reply) {
        super(parent, parents);
        this.base = base;
        this.msg = msg;
        this.reply = reply;
        // The finally block runs the PassMaskWordsAspect after-advice even when the thread-context
        // advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    final SlbGroupBase base;
    private final SlbGroupDeletionMsg msg;
    private final SlbGroupDeletionReply reply;
}
