/*
 * Chain task that deletes one host kernel interface. Its sync signature comes from the interface's
 * L2 network and host, so deletes on the same pair share one chain. run goes through the
 * thread-context before advice and AsyncBackupAspect's around advice to runLogSafeBody. That adds
 * LogSafeAspect's around advice before runBody. runBody hands the message to access$7 with a
 * completion that publishes the event and then advances the chain.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.network.l2.virtualSwitch.header.APIDeleteHostKernelInterfaceEvent;
import org.fenlario.network.l2.virtualSwitch.header.APIDeleteHostKernelInterfaceMsg;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceVO;

class VirtualSwitchManagerImpl$21 extends ChainTask{
	final VirtualSwitchManagerImpl outer;
	
	private final org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceVO vo;

	private final org.fenlario.network.l2.virtualSwitch.header.APIDeleteHostKernelInterfaceMsg msg;

	private final org.fenlario.network.l2.virtualSwitch.header.APIDeleteHostKernelInterfaceEvent evt;

	public String getSyncSignature() {
		// Same signature for every task on the same L2 network and host, whatever the interface.
		return outer.getL2NetworkOnHostThreadName(vo.getL2NetworkUuid(), vo.getHostUuid());
	}

	public void run(SyncTaskChain chain) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new VirtualSwitchManagerImpl$21$AjcClosure3(new Object[]{this, chain}));
	}

	static final void runBody(VirtualSwitchManagerImpl$21 ajc$this, SyncTaskChain chain){
		// The chain is passed both as the completion's async backup and as the chain it advances
		// when done.
		VirtualSwitchManagerImpl.access$7(ajc$this.outer, ajc$this.msg, false, new VirtualSwitchManagerImpl$21$1(ajc$this, chain, new AsyncBackup[0], ajc$this.evt, chain));
	}

	static final void runLogSafeBody(VirtualSwitchManagerImpl$21 ajc$this, SyncTaskChain chain){
		LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(ajc$this, new VirtualSwitchManagerImpl$21$AjcClosure1(new Object[]{
			ajc$this, chain
		}));
	}

	public String getName() {
		// For example, uuid abc gives delete-host-kernel-interface-abc.
		return String.format("delete-host-kernel-interface-%s", msg.getUuid());
	}

	VirtualSwitchManagerImpl$21(VirtualSwitchManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, HostKernelInterfaceVO vo, APIDeleteHostKernelInterfaceMsg msg, 
			APIDeleteHostKernelInterfaceEvent evt)
	{
		outer = manager;
		this.vo = vo;
		this.msg = msg;
		this.evt = evt;
	
		super(backup, backups);
	
		try {
			HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
		} finally {
			// In a finally block, so PassMaskWordsAspect's advice still runs if the thread-context
			// advice throws.
			PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
		}
	}
}
