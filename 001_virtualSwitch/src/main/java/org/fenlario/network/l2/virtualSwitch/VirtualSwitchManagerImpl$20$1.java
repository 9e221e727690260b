/*
 * Bus callback for the host's answer to a delete-kernel-interface request: a bus failure or an
 * agent-reported failure fails the flow trigger, and only a fully successful reply calls
 * trigger.next.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.compute.host.MevocoKVMAgentCommands;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.network.l2.virtualSwitch.header.APIDeleteHostKernelInterfaceMsg;

class VirtualSwitchManagerImpl$20$1 extends CloudBusCallBack{

	final VirtualSwitchManagerImpl$20 outer;

	private final org.fenlario.header.core.workflow.FlowTrigger trigger;

	private final org.fenlario.network.l2.virtualSwitch.header.APIDeleteHostKernelInterfaceMsg msg;

	private final String hostUuid;

	public void run(MessageReply reply) {
		// Bus-level failure: its error is passed to the flow unchanged and the body is not
		// decoded.
		if (!reply.isSuccess()) {
			trigger.fail(reply.getError());
			return;
		}

		// Assumes the reply is a KVM async HTTP reply; toResponse decodes the agent's body into
		// the response type.
		KVMHostAsyncHttpCallReply r = reply.castReply();
		MevocoKVMAgentCommands.SetHostKernelInterfaceRsp rsp = r.toResponse(MevocoKVMAgentCommands.SetHostKernelInterfaceRsp.class);
		if (!rsp.isSuccess()) {
			// Error names both the interface uuid and the host uuid, followed by the agent's own
			// error text.
			trigger.fail(Platform.operr("failed to delete hostKernelInterface[uuid:%s] on the host[uuid:%s], %s", new Object[] {
				msg.getUuid(), hostUuid, rsp.getError()
			}));
		} else {
			trigger.next();
		}
	}

	VirtualSwitchManagerImpl$20$1(VirtualSwitchManagerImpl$20 handler, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger, APIDeleteHostKernelInterfaceMsg msg, 
			java.lang.String hostUuid)
	{
		outer = handler;
		this.trigger = trigger;
		this.msg = msg;
		this.hostUuid = hostUuid;
	
		super(backup, backups);
	}
}
