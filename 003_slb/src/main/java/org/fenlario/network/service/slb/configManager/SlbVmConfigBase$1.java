/*
 * Chain task that pushes load-balancer listeners and certificates to one SLB VM. It reports the
 * base's thread sync signature to the chain. run() goes through the async-backup and log-safe
 * aspects to reach run_aroundBody0. That body fills each listener transfer object with the public
 * NIC's MAC and the two logging flags, then calls the backend refresh. The task never calls
 * chain.next() itself; the SlbVmConfigBase$1$1 callback it passes does that once the refresh
 * reports back, and on success it also records this task's version.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.network.service.virtualrouter.lb.VirtualRouterLoadBalancerBackend;

class SlbVmConfigBase$1 extends ChainTask {
	final SlbVmConfigBase base;

	SlbVmConfigBase$1(SlbVmConfigBase base, AsyncBackup backup,
			AsyncBackup[] backups, List listeners, Map certs,
			long version, Completion completion) {
		this.base = base;
		this.listeners = listeners;
		this.certs = certs;
		this.version = version;
		this.completion = completion;
		super(backup, backups);
		try {
			HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
		} finally {
			PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
		}
	}

	private final List listeners;
	private final Map certs;
	private final long version;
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
				new SlbVmConfigBase$1$AjcClosure3(args));
	}

	@Override
	public String getName() {
		return "slb-vm-refresh-listeners";
	}

	static final void run_aroundBody0(SlbVmConfigBase$1 task, SyncTaskChain chain) {
		// Takes the first guest NIC whose L3 network is the VM's public network. The result is
		// null when no NIC matches, and it is dereferenced only if listeners is non-empty.
		VmNicInventory pubNic = task.base.self.getGuestNics().stream()
				.filter(nic -> nic.getL3NetworkUuid()
						.equals(task.base.self.getPublicNetworkUuid()))
				.findFirst().orElse(null);
		// Changes the caller's transfer objects in place, so the backend receives the public MAC
		// and both log flags on each listener.
		for (VirtualRouterLoadBalancerBackend.LbTO to : (List<VirtualRouterLoadBalancerBackend.LbTO>) task.listeners) {
			to.setPublicNic(pubNic.getMac());
			to.setEnableFullLog(task.base.vyosLbBackend.enableFullLog(to, task.base.self));
			to.setEnableStatsLog(task.base.vyosLbBackend.enableStatsLog(to));
		}

		// The callback gets this task as parent, the chain as its backup and as the chain to
		// advance, an empty backup array, and the version to store on success.
		task.base.vyosLbBackend.refreshCertsAndListeners(task.base.self, task.certs, task.listeners, true,
				new SlbVmConfigBase$1$1(task, chain, new AsyncBackup[0], task.version,
						task.completion, chain));
	}

	/**
	 * Second layer: wraps run_aroundBody0 in the log-safe aspect with a closure holding the task
	 * and chain.
	 */
	static final void run_aroundBody2(SlbVmConfigBase$1 task, SyncTaskChain chain) {
		LogSafeAspect aspect = LogSafeAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = task;
		args[1] = chain;
		aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new SlbVmConfigBase$1$AjcClosure1(args));
	}

}
