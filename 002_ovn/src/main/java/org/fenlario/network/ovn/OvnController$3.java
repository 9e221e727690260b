/*
 * Handles the reply to an OvnControllerPingMsg by setting the controller's SDN status from the
 * ping outcome and answering the original message on the bus. run hands the work to
 * AsyncBackupAspect, which executes run_aroundBody0 through a closure. The body marks the
 * controller Disconnected and copies an error into the reply on a bus failure or a failed PingRsp,
 * and marks it Connected otherwise. Each branch ends with bus.reply, so the sender gets an answer
 * on every path that completes normally.
 */
package org.fenlario.network.ovn;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.sdnController.SdnControllerBase;
import org.fenlario.sdnController.header.SdnControllerStatus;

class OvnController$3 extends CloudBusCallBack {
	/**
	 * Gives the body access to self, the SDN controller record whose uuid, ip and status are read,
	 * and to the bus that answers msg.
	 */
	final org.fenlario.network.ovn.OvnController controller;
	private final OvnControllerPingReply reply;
	private final OvnControllerPingMsg msg;
	/**
	 * backup and backups go to CloudBusCallBack; reply is filled in by the body and sent as the
	 * answer to msg.
	 */
	OvnController$3(org.fenlario.network.ovn.OvnController controller, AsyncBackup backup, AsyncBackup[] backups, OvnControllerPingReply reply, OvnControllerPingMsg msg) {
		super(backup, backups);
		this.controller=controller;
		this.reply=reply;
		this.msg=msg;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}


		public void run(MessageReply mreply) {
			SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
			AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new OvnController$3$AjcClosure1(new Object[]{this,mreply}));
		}

		static final  void run_aroundBody0(org.fenlario.network.ovn.OvnController$3 ajc$this, MessageReply mreply) {
        // A bus-level failure means there is no PingRsp to decode, so the bus error is copied into
        // the reply unchanged.
        if (!mreply.isSuccess()) {
            new SdnControllerBase(ajc$this.controller.self).changeSdnControllerStatus(SdnControllerStatus.Disconnected);
            ajc$this.reply.setError(mreply.getError());
            ajc$this.controller.bus.reply(ajc$this.msg, ajc$this.reply);
            return;
        }

        OvnControllerAsyncHttpCallReply re = mreply.castReply();
        // Decoding the HTTP reply into PingRsp separates a failure the controller reports from a
        // failure to deliver the call.
        OvnControllerCommands.PingRsp rsp = re.toResponse(OvnControllerCommands.PingRsp.class);
        if (rsp.isSuccess()) {
            new SdnControllerBase(ajc$this.controller.self).changeSdnControllerStatus(SdnControllerStatus.Connected);

            // if the status changed, we need reconnect
            if (ajc$this.controller.self.getStatus() != SdnControllerStatus.Connected) {
                // self's status is read only after the change call, and the reply still goes out
                // whether or not the reconnect flag is set.
                ajc$this.reply.setDoReconnect(true);
            }

            ajc$this.controller.bus.reply(ajc$this.msg, ajc$this.reply);
        } else {
            new SdnControllerBase(ajc$this.controller.self).changeSdnControllerStatus(SdnControllerStatus.Disconnected);
            // Builds the error from the controller's uuid and ip plus the error text that PingRsp
            // carries.
            ajc$this.reply.setError(Platform.operr("failed to ping ovn controller[uuid:%s, ip:%s], because %s", ajc$this.controller.self.getUuid(),
                    ajc$this.controller.self.getIp(), rsp.getError()));
            ajc$this.controller.bus.reply(ajc$this.msg, ajc$this.reply);
        }
    }
}
