/*
 * Wraps a caller's Completion for one step of a SyncTaskChain, so that reporting a result also
 * moves the chain on. success and fail each pass a closure to the AsyncBackupAspect around advice.
 * That closure calls successSingleCall or failSingleCall, which hand a second closure to the
 * CompletionSingleCallAspect around advice, and that second closure reaches successBody or
 * failBody. Both bodies notify the wrapped completion first and call chain.next second.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class SlbVmConfigSyncTaskChainCompletion extends Completion {
    final SlbVmConfigSyncTask syncTask;
    private final Completion completion;
    private final SyncTaskChain chain;

    /**
     * Every field is assigned before the HasThreadContextAspect after advice runs, so that advice
     * receives a fully built object.
     */
    SlbVmConfigSyncTaskChainCompletion(SlbVmConfigSyncTask sync, final AsyncBackup __ab,final AsyncBackup[] __abs,final Completion completion, SyncTaskChain chain) {
        super(__ab,__abs);this.syncTask = sync;this.completion = completion;this.chain = chain;HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // The SetThreadContextAspect before advice runs ahead of the around advice, so it has
        // already run before the closure chain can reach successBody.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new SlbVmConfigSyncTaskChainCompletionSuccessSingleCallClosure(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode error) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // The closure holds this completion in state slot 0 and the error in slot 1, where the
        // closure's run looks for them.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new SlbVmConfigSyncTaskChainCompletionFailSingleCallClosure(new Object[]{this, error}));
    }

    // guards the success body so the completion is only called once
    static final void successSingleCall(SlbVmConfigSyncTaskChainCompletion owner) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(owner,
                new SlbVmConfigSyncTaskChainCompletionSuccessBodyClosure(new Object[]{owner}));
    }

    static final void successBody(SlbVmConfigSyncTaskChainCompletion owner) {
        // The chain is advanced only after the wrapped completion's success call returns.
        owner.completion.success();
        owner.chain.next();
    }

    // guards the fail body so the completion is only called once
    static final void failSingleCall(SlbVmConfigSyncTaskChainCompletion owner, ErrorCode error) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(owner,
                new SlbVmConfigSyncTaskChainCompletionFailBodyClosure(new Object[]{owner, error}));
    }

    static final void failBody(SlbVmConfigSyncTaskChainCompletion owner, ErrorCode error) {
        owner.completion.fail(error);
        // As in successBody, chain.next is reached only after completion.fail returns, so the
        // chain advances after a failure as well as after a success.
        owner.chain.next();
    }
}
