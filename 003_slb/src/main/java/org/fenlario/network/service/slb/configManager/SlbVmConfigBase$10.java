/*
 * Chain task that refreshes keepalived on one SLB VM for a group and its monitor IPs, reporting
 * the base's thread sync signature to the chain. run() goes through the async-backup and log-safe
 * aspects to reach run_aroundBody0, which hands the work to base.refreshKeepalived. The chain is
 * advanced by the SlbVmConfigBase$10$1 callback once that refresh reports back, not by this task.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.network.service.slb.SlbGroupInventory;

class SlbVmConfigBase$10 extends ChainTask {
	final SlbVmConfigBase base;

	SlbVmConfigBase$10(SlbVmConfigBase base, AsyncBackup backup,
			AsyncBackup[] backups, SlbGroupInventory group, List monitorIps,
			Completion completion) {
		this.base = base;
		this.group = group;
		this.monitorIps = monitorIps;
		this.completion = completion;
		super(backup, backups);
		try {
			HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
		} finally {
			PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
		}
	}

	private final SlbGroupInventory group;
	private final List monitorIps;
	private final Completion completion;

	@Override
	public String getSyncSignature() {
		return base.getThreadSyncSignature();
	}

	@Override
	public void run(SyncTaskChain chain) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
		// woven chain: async backup -> log safe -> run_aroundBody0
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = chain;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
				new SlbVmConfigBase$10$AjcClosure3(args));
	}

	@Override
	public String getName() {
		return "slb-vm-refresh-keepalived";
	}

	static final void run_aroundBody0(SlbVmConfigBase$10 task, SyncTaskChain chain) {
		// Passes the caller's completion as both backup and inner completion of the callback, with
		// an empty backup array, and passes the current chain so the callback can release it.
		task.base.refreshKeepalived(task.group, task.monitorIps,
				new SlbVmConfigBase$10$1(task, task.completion, new AsyncBackup[0], task.completion,
						chain));
	}

	/**
	 * Second layer: wraps run_aroundBody0 in the log-safe aspect with a closure holding the task
	 * and chain.
	 */
	static final void run_aroundBody2(SlbVmConfigBase$10 task, SyncTaskChain chain) {
		LogSafeAspect aspect = LogSafeAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = task;
		args[1] = chain;
		aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new SlbVmConfigBase$10$AjcClosure1(args));
	}

}
