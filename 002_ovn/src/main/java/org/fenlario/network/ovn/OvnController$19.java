/*
 * Bus callback that turns the reply to a delete-logical-switch-port HTTP call into success or
 * failure of a completion. run sets the thread context and runs the async-backup around advice,
 * which reaches run_aroundBody0 through OvnController$19$AjcClosure1 if it proceeds. The handling
 * fails on an unsuccessful bus reply; otherwise it decodes the HTTP reply body as a logical switch
 * response and succeeds or fails on that response's status.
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

class OvnController$19 extends CloudBusCallBack {
    private final Completion completion;
    final OvnController controller;
    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new OvnController$19$AjcClosure1(args));
    }

    static final void run_aroundBody0(OvnController$19 instance, MessageReply reply) {
        if (!reply.isSuccess()) {
            instance.completion.fail(reply.getError());
            return;
        }
        // After a successful bus reply the body is decoded straight away, so the outcome depends
        // only on the decoded response's own success flag.
        OvnControllerAsyncHttpCallReply re = reply.castReply();
        OvnControllerCommands.LogicalSwitchRsp rsp = re.toResponse(OvnControllerCommands.LogicalSwitchRsp.class);
        if (rsp.isSuccess()) {
            OvnController.logger.debug(String.format("successfully delete logical switch port from ovn controller[uuid:%s, ip:%s]", instance.controller.self.getUuid(), instance.controller.self.getIp()));
            instance.completion.success();
        } else {
            // The failure message names the controller's uuid and ip and appends the response's
            // error text.
            ErrorCode err = Platform.operr("failed to delete logical switch port from ovn controller[uuid:%s, ip:%s], because %s", instance.controller.self.getUuid(), instance.controller.self.getIp(), rsp.getError());
            instance.completion.fail(err);
        }
    }

    OvnController$19(final OvnController controller, final AsyncBackup backup, final AsyncBackup[] asyncBackups, final Completion completion) {
        super(backup, asyncBackups);
        this.controller = controller;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

}
