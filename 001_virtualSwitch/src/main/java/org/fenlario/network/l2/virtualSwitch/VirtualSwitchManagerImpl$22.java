/*
 * Bus callback for the host agent's answer to a refresh-kernel-interfaces request. Each path
 * answers the original message once with the prepared reply. A bus failure copies its error. An
 * agent failure adds an error naming the host. Success only logs and sends the reply without
 * error. run reaches runBody through the thread-context before advice and AsyncBackupAspect's
 * around advice.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.compute.host.MevocoKVMAgentCommands;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.network.l2.virtualSwitch.header.RefreshHostKernelInterfaceOnHostMsg;
import org.fenlario.network.l2.virtualSwitch.header.RefreshHostKernelInterfaceOnHostReply;

class VirtualSwitchManagerImpl$22 extends CloudBusCallBack{

	final VirtualSwitchManagerImpl outer;

	/**
	 * Reply built by the caller for msg; this callback fills in any error and sends it.
	 */
	private final org.fenlario.network.l2.virtualSwitch.header.RefreshHostKernelInterfaceOnHostReply reply;

	private final org.fenlario.network.l2.virtualSwitch.header.RefreshHostKernelInterfaceOnHostMsg msg;

	public void run(MessageReply r) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new VirtualSwitchManagerImpl$22$AjcClosure1(new Object[]{
			this, r
		}));
	}

	static final void runBody(VirtualSwitchManagerImpl$22 ajc$this, MessageReply r)
	{
		// Bus-level failure: the error is copied as is and the agent body is not decoded.
		if (!r.isSuccess()) {
			ajc$this.reply.setError(r.getError());
			ajc$this.outer.bus.reply(ajc$this.msg, ajc$this.reply);
			return;
		}

		KVMHostAsyncHttpCallReply hreply = r.castReply();
		MevocoKVMAgentCommands.SetHostKernelInterfaceRsp rsp = hreply.toResponse(org.fenlario.compute.host.MevocoKVMAgentCommands.SetHostKernelInterfaceRsp.class);
		if(!rsp.isSuccess())
		{
			// Agent-side failure: error includes the host uuid from the message and the agent's
			// text.
			ajc$this.reply.setError(Platform.operr("failed to refresh host kernel interface on host[uuid:%s], %s", new Object[] {
				ajc$this.msg.getHostUuid(), rsp.getError()
			}));
			ajc$this.outer.bus.reply(ajc$this.msg, ajc$this.reply);
			return;
		} else
		{
			// Success sends the reply with no error set.
			VirtualSwitchManagerImpl.logger.debug(String.format("successfully refresh host kernel interface on host[uuid:%s]", new Object[] {
				ajc$this.msg.getHostUuid()
			}));
			ajc$this.outer.bus.reply(ajc$this.msg, ajc$this.reply);
			return;
		}
	}

	VirtualSwitchManagerImpl$22(VirtualSwitchManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, RefreshHostKernelInterfaceOnHostReply reply, 
			RefreshHostKernelInterfaceOnHostMsg msg)
	{	
		outer = manager;
		this.reply = reply;
		this.msg = msg;
	
		super(backup, backups);
	
		// Last constructor step: HasThreadContextAspect's after advice runs on the new callback.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
}
