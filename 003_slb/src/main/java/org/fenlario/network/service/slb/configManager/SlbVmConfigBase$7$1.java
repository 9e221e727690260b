/*
 * Completion handed to the listener refresh started by the SlbVmConfigBase$7 chain task. It
 * forwards the result to the caller's completion and then advances the SyncTaskChain, so the next
 * task on the same signature can run. Each callback passes through the same layers. A
 * thread-context before advice runs first, then the AsyncBackup around advice, then the
 * single-call around advice, then the body. For example, fail runs fail() into AjcClosure7, then
 * fail_aroundBody6 into AjcClosure5, then fail_aroundBody4.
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

class SlbVmConfigBase$7$1 extends Completion
{
    final SlbVmConfigBase$7 owner;


    /**
     * The caller's completion. The owning task passes it here both as this delegate and as the
     * AsyncBackup given to super.
     */
    private final Completion completion;
    /**
     * The chain this task is running on. The body must call next exactly once per outcome, or the
     * queue does not move on.
     */
    private final SyncTaskChain chain;

    SlbVmConfigBase$7$1(SlbVmConfigBase$7 owner, AsyncBackup ab, AsyncBackup[] abs, Completion completion, SyncTaskChain chain)
    {
        super(ab,abs);
        this.owner = owner;
        this.completion = completion;
        this.chain = chain;
        // Thread-context after advice runs after the fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }




    @Override
    public void success()
    {
        // Enters the layered success path. AjcClosure3 leads to success_aroundBody2, which applies
        // the single-call advice around success_aroundBody0.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SlbVmConfigBase$7$1$AjcClosure3(new Object[]{this}));
    }
        /**
	 * @aspect CompletionSingleCallAspect
	 */
	static final void success_aroundBody0(SlbVmConfigBase$7$1 instance) {
 // The caller is notified before chain.next, so its success handling happens before any later task
 // in the chain starts.
 instance.completion.success();
        instance.chain.next();

	}
	/**
	 * @aspect AsyncBackupAspect
	 */
	static final void success_aroundBody2(SlbVmConfigBase$7$1 instance) {
// The closure state holds only this instance, because success takes no arguments.
CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(instance, new SlbVmConfigBase$7$1$AjcClosure1(new Object[]{instance}));
	}




    /**
     * Mirrors success. The errorCode travels at index 1 of the closure state through both around
     * advices.
     */
    @Override
    public void fail(ErrorCode errorCode) {SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SlbVmConfigBase$7$1$AjcClosure7(new Object[]{this, errorCode}));}
    /**
	 * @aspect CompletionSingleCallAspect
	 */
	static final void fail_aroundBody4(SlbVmConfigBase$7$1 instance, ErrorCode errorCode) {
 // The failure goes to the caller first, then the chain advances, so a failed refresh does not
 // block later tasks.
 instance.completion.fail(errorCode);
        instance.chain.next();

	}
	/**
	 * @aspect AsyncBackupAspect
	 */
	static final void fail_aroundBody6(SlbVmConfigBase$7$1 instance, ErrorCode errorCode) {
// Applies the single-call advice around the innermost failure body fail_aroundBody4.
CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(instance, new SlbVmConfigBase$7$1$AjcClosure5(new Object[]{instance, errorCode}));
	}
}
