/*
 * Reports the outcome of one SlbVmInstanceConfigTaskInventory item to a WhileCompletion that
 * drives a loop over items. success and fail go through closures, first to the AsyncBackupAspect
 * around advice and then to the CompletionSingleCallAspect around advice, before reaching
 * successBody or failBody. A success logs and calls done on the loop completion. A failure logs,
 * records the error on the loop completion and calls allDone instead of done.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class SlbVmConfigSyncTaskItemCompletion extends Completion {
    final SlbVmConfigSyncTask syncTask;
    private final SlbVmInstanceConfigTaskInventory task;
    private final WhileCompletion whileCompletion;

    /**
     * The completion parameter is stored as whileCompletion. The HasThreadContextAspect after
     * advice runs only once every field is set.
     */
    SlbVmConfigSyncTaskItemCompletion(SlbVmConfigSyncTask sync, final AsyncBackup __ab,final AsyncBackup[] __abs,final SlbVmInstanceConfigTaskInventory task, final WhileCompletion completion) {
        super(__ab,__abs);this.syncTask = sync;this.task = task;this.whileCompletion = completion;HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // The before advice sets thread context ahead of the around advice and its chain of
        // closures.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new SlbVmConfigSyncTaskItemCompletionSuccessSingleCallClosure(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode error) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // The closure carries this completion in state slot 0 and the error in slot 1.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new SlbVmConfigSyncTaskItemCompletionFailSingleCallClosure(new Object[]{this, error}));
    }

    // guards the success body so the completion is only called once
    static final void successSingleCall(SlbVmConfigSyncTaskItemCompletion owner) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(owner,
                new SlbVmConfigSyncTaskItemCompletionSuccessBodyClosure(new Object[]{owner}));
    }

    static final void successBody(SlbVmConfigSyncTaskItemCompletion owner) {
        // The message is logged at debug level only, so it appears only when debug logging is
        // enabled on SlbVmConfigBase's logger.
        SlbVmConfigBase.logger.debug(String.format("configSyncTask task[uuid:%s, version:%d] success", owner.task.getVmInstanceUuid(),
                owner.task.getConfigVersion()));

        // done is the success signal for this item; failBody never calls it.
        owner.whileCompletion.done();
    }

    // guards the fail body so the completion is only called once
    static final void failSingleCall(SlbVmConfigSyncTaskItemCompletion owner, ErrorCode error) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(owner,
                new SlbVmConfigSyncTaskItemCompletionFailBodyClosure(new Object[]{owner, error}));
    }

    static final void failBody(SlbVmConfigSyncTaskItemCompletion owner, ErrorCode error) {
        SlbVmConfigBase.logger.debug(String.format("configSyncTask task[uuid:%s, version:%d] failed", owner.task.getVmInstanceUuid(),
                owner.task.getConfigVersion()));

        // The error is added before allDone, so it is already recorded when allDone runs; this
        // path calls allDone rather than done.
        owner.whileCompletion.addError(error);
        owner.whileCompletion.allDone();
    }
}
