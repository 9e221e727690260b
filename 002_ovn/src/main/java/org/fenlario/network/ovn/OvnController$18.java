/*
 * Bus callback that turns the reply to an add-logical-switch-ports HTTP call into success or
 * failure of a completion. run sets the thread context and wraps the real handling in the
 * async-backup around advice, which reaches run_aroundBody0 through OvnController$18$AjcClosure1.
 * The handling checks three levels in turn and stops at the first failure: the bus reply, then the
 * HTTP call reply, then the decoded port response.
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

class OvnController$18 extends CloudBusCallBack {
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
                new OvnController$18$AjcClosure1(args));
    }

    static final void run_aroundBody0(OvnController$18 instance, MessageReply reply) {
        // A failed bus reply carries its own error, which is passed on unchanged without looking
        // at any body.
        if (!reply.isSuccess()) {
            instance.completion.fail(reply.getError());
            return;
        }
        // Only a successful bus reply is cast; a failed HTTP call then fails the completion with
        // the call's error before any body is decoded.
        OvnControllerAsyncHttpCallReply re = reply.castReply();
        if (!re.isSuccess()) {
            instance.completion.fail(re.getError());
            return;
        }
        OvnControllerCommands.LogicalSwitchPortRsp rsp = re.toResponse(OvnControllerCommands.LogicalSwitchPortRsp.class);
        // Only this branch succeeds; a response that reports failure becomes an operation error
        // naming the controller's uuid and ip together with the response's error.
        if (rsp.isSuccess()) {
            OvnController.logger.debug(String.format("successfully add logical switch ports to ovn controller[uuid:%s, ip:%s]", instance.controller.self.getUuid(), instance.controller.self.getIp()));
            instance.completion.success();
        } else {
            ErrorCode err = Platform.operr("failed to add logical switch ports to ovn controller[uuid:%s, ip:%s], because %s", instance.controller.self.getUuid(), instance.controller.self.getIp(), rsp.getError());
            instance.completion.fail(err);
        }
    }

    OvnController$18(final OvnController controller, final AsyncBackup backup, final AsyncBackup[] asyncBackups, final Completion completion) {
        super(backup, asyncBackups);
        this.controller = controller;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

}
