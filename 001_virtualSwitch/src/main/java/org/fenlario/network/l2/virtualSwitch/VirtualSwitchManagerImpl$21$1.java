/*
 * Completion for a kernel interface delete run inside a sync task chain. On success it publishes
 * the API event as is. On failure it first puts the error on the event. Both outcomes then call
 * chain.next, so the chain is released either way. Each entry point runs the thread-context before
 * advice, then AsyncBackupAspect's around advice, then CompletionSingleCallAspect's around advice,
 * then the body.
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
import org.fenlario.network.l2.virtualSwitch.header.APIDeleteHostKernelInterfaceEvent;

class VirtualSwitchManagerImpl$21$1 extends Completion{

	final VirtualSwitchManagerImpl$21 outer;

	private final org.fenlario.network.l2.virtualSwitch.header.APIDeleteHostKernelInterfaceEvent evt;

	/**
	 * Chain this task runs in; each outcome must call next on it once.
	 */
	private final org.fenlario.core.thread.SyncTaskChain chain;
	
	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		// Success path: closure 3 leads to successCallBody, which leads through closure 1 to
		// successBody.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new VirtualSwitchManagerImpl$21$1$AjcClosure3(new Object[]{this}));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		// Failure path: closure 7 leads to failCallBody, which leads through closure 5 to
		// failBody.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new VirtualSwitchManagerImpl$21$1$AjcClosure7(new Object[]{this, errorCode}));
	}
	
	static final void successBody(VirtualSwitchManagerImpl$21$1 ajc$this){
		// Event is published before the chain moves on.
		ajc$this.outer.outer.bus.publish(ajc$this.evt);
		ajc$this.chain.next();
	}

	static final void successCallBody(VirtualSwitchManagerImpl$21$1 ajc$this)
	{
		// Adds CompletionSingleCallAspect's around advice between the async-backup layer and the
		// body.
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new VirtualSwitchManagerImpl$21$1$AjcClosure1(new Object[]{ajc$this}));
	}
	
	static final void failBody(VirtualSwitchManagerImpl$21$1 ajc$this, ErrorCode errorCode){
		// Error is set before publishing, so the event goes out marked as failed.
		ajc$this.evt.setError(errorCode);
		ajc$this.outer.outer.bus.publish(ajc$this.evt);
		ajc$this.chain.next();
	}

	static final void failCallBody(VirtualSwitchManagerImpl$21$1 ajc$this,ErrorCode code){
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new VirtualSwitchManagerImpl$21$1$AjcClosure5(new Object[]{ajc$this, code}));
	}

	VirtualSwitchManagerImpl$21$1(VirtualSwitchManagerImpl$21 task, AsyncBackup backup, AsyncBackup[] backups, APIDeleteHostKernelInterfaceEvent evt, SyncTaskChain chain)
	{
		outer = task;
		this.evt = evt;
		this.chain = chain;
	
		super(backup, backups);
	
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
}
