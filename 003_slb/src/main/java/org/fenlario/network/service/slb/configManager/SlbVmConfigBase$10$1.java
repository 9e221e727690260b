/*
 * Completion callback for the keepalived refresh task. It forwards success or failure to the
 * caller's completion and then calls chain.next(), so the next task queued with this chain can
 * start. Each entry point is routed first through the async-backup aspect, then through the
 * single-call aspect, before reaching its body. Unlike the listener-refresh callback, success
 * writes nothing to the database.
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

class SlbVmConfigBase$10$1 extends Completion {
	final SlbVmConfigBase$10 parent;

	/**
	 * The task passes its own completion both as backup and as completion, along with the chain it
	 * is running in.
	 */
	SlbVmConfigBase$10$1(SlbVmConfigBase$10 parent, AsyncBackup backup,
			AsyncBackup[] backups, Completion completion, SyncTaskChain chain) {
		this.parent = parent;
		this.completion = completion;
		this.chain = chain;
		super(backup, backups);
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	private final Completion completion;
	private final SyncTaskChain chain;

	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		// woven chain: async backup -> single call -> success_aroundBody0
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[1];
		args[0] = this;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
				new SlbVmConfigBase$10$1$AjcClosure3(args));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		// woven chain: async backup -> single call -> fail_aroundBody4
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				new SlbVmConfigBase$10$1$AjcClosure7(args));
	}

	/**
	 * Notifies the caller before advancing the chain, so the caller's success handler runs before
	 * the next queued task is started from here.
	 */
	static final void success_aroundBody0(SlbVmConfigBase$10$1 callback) {
		callback.completion.success();
		callback.chain.next();
	}

	/**
	 * Second layer of the success path: wraps success_aroundBody0 in the single-call aspect with a
	 * closure holding this callback.
	 */
	static final void success_aroundBody2(SlbVmConfigBase$10$1 callback) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[1];
		args[0] = callback;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(callback,
				new SlbVmConfigBase$10$1$AjcClosure1(args));
	}

	/**
	 * Same order as success: the caller hears the error first, then the chain moves on, so one
	 * failed refresh does not block later tasks.
	 */
	static final void fail_aroundBody4(SlbVmConfigBase$10$1 callback, ErrorCode errorCode) {
		callback.completion.fail(errorCode);
		callback.chain.next();
	}

	/**
	 * Wraps fail_aroundBody4 in the single-call aspect, passing a closure that holds the callback
	 * and the error code at index 1.
	 */
	static final void fail_aroundBody6(SlbVmConfigBase$10$1 callback, ErrorCode errorCode) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = callback;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(callback,
				new SlbVmConfigBase$10$1$AjcClosure5(args));
	}
}
