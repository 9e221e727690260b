/*
 * Completion that runs once every ReturnIpMsg sent by VirtualSwitchManagerImpl$17 has been
 * handled. It deletes the host kernel interface row and moves the flow on. done passes its body to
 * AsyncBackupAspect's around advice through a closure object, and that advice runs
 * done_aroundBody0.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.network.l2.virtualSwitch.header.APIDeleteHostKernelInterfaceMsg;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceVO;

class VirtualSwitchManagerImpl$17$2 extends WhileDoneCompletion {
	final VirtualSwitchManagerImpl$17 flow;
	private final APIDeleteHostKernelInterfaceMsg msg;
	private final FlowTrigger trigger;

	VirtualSwitchManagerImpl$17$2(VirtualSwitchManagerImpl$17 flow, AsyncBackup back, AsyncBackup[] backups, APIDeleteHostKernelInterfaceMsg msg, FlowTrigger trigger) {
		super(back, backups);
		this.flow = flow;
		this.msg = msg;
		this.trigger = trigger;
		// Applies HasThreadContextAspect's after advice to the new instance, as the other
		// callbacks in this package do.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void done(final ErrorCodeList errorCodeList) {
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new VirtualSwitchManagerImpl$17$2$AjcClosure1(new Object[] {this, errorCodeList}));
	}

	/**
	 * errorCodeList is not read here, so the row is deleted and the trigger advanced even if some
	 * IP returns failed.
	 */
	static final void done_aroundBody0(final VirtualSwitchManagerImpl$17$2 ajc$this, final ErrorCodeList errorCodeList) {
		ajc$this.flow.manager.dbf.removeByPrimaryKey(ajc$this.msg.getUuid(), HostKernelInterfaceVO.class);
		ajc$this.trigger.next();
	}
}
