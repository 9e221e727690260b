/*
 * Reports to a Completion the result of syncing a batch of logical switches to the OVN controller.
 * A bus failure fails the completion with the bus error as is. Otherwise the HTTP reply is decoded
 * into LogicalSwitchRsp. A success logs the batch size and completes. A failure wraps the response
 * error with the controller's identity. run reaches run_aroundBody0 through AsyncBackupAspect and
 * OvnController$5$AjcClosure1.
 */
package org.fenlario.network.ovn;

import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;

class OvnController$5 extends CloudBusCallBack {
	final org.fenlario.network.ovn.OvnController controller;
	private final Completion completion;
	/**
	 * The raw list of L2 inventories sent in the sync; here it is read only for its size in the
	 * debug log.
	 */
	private final List l2Invs;
	OvnController$5(org.fenlario.network.ovn.OvnController controller, AsyncBackup backup, AsyncBackup[] backups, Completion completion, List list) {
		super(backup, backups);
		this.controller=controller;
		this.completion=completion;
		this.l2Invs=list;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}


		public void run(MessageReply reply) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
			AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new OvnController$5$AjcClosure1(new Object[]{this,reply}));
		}

		static final  void run_aroundBody0(org.fenlario.network.ovn.OvnController$5 ajc$this, MessageReply reply) {
        // No LogicalSwitchRsp exists when delivery fails, so the bus error is passed on without
        // extra context.
        if (!reply.isSuccess()) {
            ajc$this.completion.fail(reply.getError());
            return;
        }

        OvnControllerAsyncHttpCallReply re = reply.castReply();
        OvnControllerCommands.LogicalSwitchRsp rsp = re.toResponse(OvnControllerCommands.LogicalSwitchRsp.class);

        if (rsp.isSuccess()) {
            // The count is l2Invs.size(); a batch of three inventories logs "num:3" together with
            // the controller's uuid and ip.
            OvnController.logger.debug(String.format("successfully sync logical switch[num:%d] to ovn controller[uuid:%s, ip:%s]", ajc$this.l2Invs.size(), ajc$this.controller.self.getUuid(), ajc$this.controller.self.getIp()));
            ajc$this.completion.success();
        } else {
            // The message names the controller by uuid and ip and appends the error text from
            // LogicalSwitchRsp.
            ErrorCode err = Platform.operr("failed to sync logical switch to ovn controller[uuid:%s, ip:%s], because %s",
                    ajc$this.controller.self.getUuid(), ajc$this.controller.self.getIp(), rsp.getError());
            ajc$this.completion.fail(err);
        }
    }
}
