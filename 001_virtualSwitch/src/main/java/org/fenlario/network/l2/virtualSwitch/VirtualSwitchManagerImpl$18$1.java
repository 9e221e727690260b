/*
 * Bus callback that turns the host agent's reply to the kernel-interface set command into the
 * flow's outcome. run first applies SetThreadContextAspect's before advice. It then hands the body
 * to AsyncBackupAspect's around advice through a closure, and run_aroundBody0 does the checking.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.compute.host.MevocoKVMAgentCommands;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.network.l2.virtualSwitch.header.APIDeleteHostKernelInterfaceMsg;

class VirtualSwitchManagerImpl$18$1 extends CloudBusCallBack {
	final VirtualSwitchManagerImpl$18 flow;
	private final FlowTrigger trigger;
	private final APIDeleteHostKernelInterfaceMsg msg;
	private final String hostUuid;

	VirtualSwitchManagerImpl$18$1(VirtualSwitchManagerImpl$18 flow, AsyncBackup back, AsyncBackup[] backups, FlowTrigger trigger, APIDeleteHostKernelInterfaceMsg msg, String hostUuid) {
		super(back, backups);
		this.flow = flow;
		this.trigger = trigger;
		this.msg = msg;
		this.hostUuid = hostUuid;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void run(final MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new VirtualSwitchManagerImpl$18$1$AjcClosure1(new Object[] {this, reply}));
	}

	/**
	 * Two failure levels are checked. A failed bus reply fails the flow with the reply's own
	 * error. A delivered reply whose agent response reports failure fails the flow with an error
	 * naming the interface and host uuids. Only when both succeed does the trigger advance.
	 */
	static final void run_aroundBody0(final VirtualSwitchManagerImpl$18$1 ajc$this, final MessageReply reply) {
		if (!reply.isSuccess()) {
			ajc$this.trigger.fail(reply.getError());
		} else {
			// The cast is reached only on a successful reply, which is read as a
			// KVMHostAsyncHttpCallReply carrying a SetHostKernelInterfaceRsp.
			KVMHostAsyncHttpCallReply r = reply.castReply();
			MevocoKVMAgentCommands.SetHostKernelInterfaceRsp rsp = r.toResponse(MevocoKVMAgentCommands.SetHostKernelInterfaceRsp.class);
			if (!rsp.isSuccess()) {
				ajc$this.trigger.fail(Platform.operr("failed to delete hostKernelInterface[uuid:%s] on the host[uuid:%s], %s", ajc$this.msg.getUuid(),
						ajc$this.hostUuid, rsp.getError()));
			} else {
				ajc$this.trigger.next();
			}
		}
	}
}
