/*
 * Completion that reports the outcome of one asynchronous step to a shared WhileCompletion. On
 * success it marks the step done, and on failure it records the error and then ends the loop
 * through allDone. Each callback runs in a fixed order of layers. First a before advice sets the
 * thread context. Then an AsyncBackup around advice runs with a closure. Its closure applies the
 * CompletionSingleCallAspect around advice, and that closure finally runs the body. For example,
 * success runs success() into AjcClosure3, then success_aroundBody2 into AjcClosure1, then
 * success_aroundBody0.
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

class SlbVmConfigBase$5 extends Completion
{
	final SlbVmConfigBase owner;


	/**
	 * The loop-level completion shared with the other steps; this object only calls done, addError
	 * and allDone on it.
	 */
	private final WhileCompletion wcomp;

	SlbVmConfigBase$5(SlbVmConfigBase owner, AsyncBackup ab, AsyncBackup[] abs, WhileCompletion completion)
	{
		super(ab,abs);
		this.owner = owner;
		this.wcomp = completion;
		// Runs the thread-context after advice once all fields are set, so that advice sees a
		// fully built object.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}




	@Override
	public void success() {SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SlbVmConfigBase$5$AjcClosure3(new Object[]{this}));}
/**
	 * @aspect CompletionSingleCallAspect
	 */
	static final void success_aroundBody0(SlbVmConfigBase$5 instance) {
 instance.wcomp.done();

	}
	/**
	 * @aspect AsyncBackupAspect
	 */
	static final void success_aroundBody2(SlbVmConfigBase$5 instance) {
// Wraps the body in the single-call advice. The closure carries only this instance, because
// success has no arguments.
CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(instance, new SlbVmConfigBase$5$AjcClosure1(new Object[]{instance}));
	}





	/**
	 * Same three layers as success. The ErrorCode rides in the closure state array at index 1,
	 * next to this instance at index 0.
	 */
	@Override
	public void fail(ErrorCode errorCode) {SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SlbVmConfigBase$5$AjcClosure7(new Object[]{this, errorCode}));
}
	/**
	 * @aspect CompletionSingleCallAspect
	 */
	static final void fail_aroundBody4(SlbVmConfigBase$5 instance, ErrorCode errorCode) {
 // The error is added before allDone, so it is already in the WhileCompletion's error list when
 // the loop finishes.
 instance.wcomp.addError(errorCode);
		instance.wcomp.allDone();

	}
	/**
	 * @aspect AsyncBackupAspect
	 */
	static final void fail_aroundBody6(SlbVmConfigBase$5 instance, ErrorCode errorCode) {
// Applies the single-call advice around fail_aroundBody4. The instance and the errorCode are
// passed in the same order that AjcClosure5 reads them back.
CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(instance, new SlbVmConfigBase$5$AjcClosure5(new Object[]{instance, errorCode}));
	}


}
