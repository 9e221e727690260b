/*
 * Callback for a ping that goes through the bus, reporting the result to a Completion. A transport
 * failure stops ping tracking for the controller record vo and fails the completion with the
 * error's details. A success completes without reading the reply body. run passes through the
 * thread-context and AsyncBackupAspect advice, which reach run_aroundBody0 via
 * OvnController$4$AjcClosure1.
 */
package org.fenlario.network.ovn;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.sdnController.header.SdnControllerVO;

class OvnController$4 extends CloudBusCallBack {
	final org.fenlario.network.ovn.OvnController controller;
	/**
	 * Kept only for its uuid, which is the key removed from pingTracker on failure.
	 */
	private final SdnControllerVO vo;
	private final Completion completion;
	OvnController$4(org.fenlario.network.ovn.OvnController controller, AsyncBackup backup, AsyncBackup[] backups, SdnControllerVO vo, Completion completion) {
		super(backup, backups);
		this.controller=controller;
		this.vo=vo;
		this.completion=completion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}


		public void run(MessageReply reply) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
			AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new OvnController$4$AjcClosure1(new Object[]{this,reply}));
		}

		static final  void run_aroundBody0(org.fenlario.network.ovn.OvnController$4 ajc$this, MessageReply reply) {
        if (!reply.isSuccess()) {
            // untrack runs before completion.fail, so tracking has already stopped by the time the
            // failure handler runs.
            ajc$this.controller.pingTracker.untrack(ajc$this.vo.getUuid());
            // Only the details text of the bus error goes into the new error, not the original
            // ErrorCode object.
            ajc$this.completion.fail(Platform.operr("ping ovn controller failed, error: %s", reply.getError().getDetails()));
        } else {
            ajc$this.completion.success();
        }
    }
}
