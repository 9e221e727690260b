/*
 * Reports to a Completion the result of adding one logical switch, described by the L2 network
 * inventory inv, to the OVN controller. A bus failure fails the completion with the bus error
 * unchanged. Otherwise the HTTP reply is decoded into LogicalSwitchRsp. Success logs the switch
 * and controller identities and completes. Failure builds an error carrying the same identities
 * plus the response's error. run reaches run_aroundBody0 through AsyncBackupAspect and
 * OvnController$6$AjcClosure1.
 */
package org.fenlario.network.ovn;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l2.L2NetworkInventory;

class OvnController$6 extends CloudBusCallBack {
	final org.fenlario.network.ovn.OvnController controller;
	private final Completion completion;
	/**
	 * Used only to name the switch by uuid and name in the log line and in the error.
	 */
	private final L2NetworkInventory inv;
	OvnController$6(org.fenlario.network.ovn.OvnController controller, AsyncBackup backup, AsyncBackup[] backups, Completion completion, L2NetworkInventory inventory) {
		super(backup, backups);
		this.controller=controller;
		this.completion=completion;
		this.inv=inventory;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}


		public void run(MessageReply reply) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
			AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new OvnController$6$AjcClosure1(new Object[]{this,reply}));
		}

		static final  void run_aroundBody0(org.fenlario.network.ovn.OvnController$6 ajc$this, MessageReply reply) {
        // A delivery failure has no LogicalSwitchRsp to read, so the bus error is passed through
        // as is.
        if (!reply.isSuccess()) {
            ajc$this.completion.fail(reply.getError());
            return;
        }

        OvnControllerAsyncHttpCallReply re = reply.castReply();
        // Decoding separates a failure the controller reports, checked next, from a failure to
        // deliver the call.
        OvnControllerCommands.LogicalSwitchRsp rsp = re.toResponse(OvnControllerCommands.LogicalSwitchRsp.class);

        if (rsp.isSuccess()) {
            OvnController.logger.debug(String.format("successfully add logical switch[uuid:%s, name:%s] to ovn controller[uuid:%s, ip:%s]",
                    ajc$this.inv.getUuid(), ajc$this.inv.getName(), ajc$this.controller.self.getUuid(), ajc$this.controller.self.getIp()));
            ajc$this.completion.success();
        } else {
            // The message carries the switch's uuid and name, the controller's uuid and ip, and
            // the error text from LogicalSwitchRsp.
            ErrorCode err = Platform.operr("failed to add logical switch[uuid:%s, name:%s] to ovn controller[uuid:%s, ip:%s], because %s",
                    ajc$this.inv.getUuid(), ajc$this.inv.getName(), ajc$this.controller.self.getUuid(), ajc$this.controller.self.getIp(), rsp.getError());
            ajc$this.completion.fail(err);
        }
    }
}
