/*
 * Cloud bus callback that turns the reply to an OVS start request on a host into success or
 * failure of a Completion. run sets the thread context and passes the reply through the
 * async-backup around advice via a closure into run_aroundBody0. That body checks the bus reply
 * first and then the agent response. Each of its three branches calls the completion once.
 */
package org.fenlario.network.ovn;

import org.apache.commons.lang.StringUtils;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class OvsKvmBackend$2 extends CloudBusCallBack {
    private final Completion completion;
    final OvsKvmBackend backend;
    private final String hostUuid;

    OvsKvmBackend$2(OvsKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, Completion completion, String hostUuid) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        this.hostUuid = hostUuid;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void run_aroundBody0(OvsKvmBackend$2 callback, MessageReply reply) {
        // Both the success flag and a null error are required; a reply marked successful but
        // carrying an error counts as failed.
        if (reply.isSuccess() && reply.getError() == null) {
            // The reply is cast to a KVM host HTTP call reply and its body read as an
            // InstallOvsPackageRsp.
            KVMAgentCommands.InstallOvsPackageRsp rsp = ((KVMHostAsyncHttpCallReply) reply.castReply()).toResponse(KVMAgentCommands.InstallOvsPackageRsp.class);
            // Example: rsp with success true and error "" or null succeeds; success true with
            // error "x" fails with a message naming the host and "x".
            if (rsp.isSuccess() && StringUtils.isEmpty(rsp.getError())) {
                callback.completion.success();
            } else {
                callback.completion.fail(Platform.operr("failed to start ovs service to host[uuid:%s], error: %s", callback.hostUuid, rsp.getError()));
            }
        } else {
            // Bus-level failure: reports the reply's error, not an agent error.
            callback.completion.fail(Platform.operr("failed to start ovs service to host[uuid:%s], error: %s", callback.hostUuid, reply.getError()));
        }
    }

    @Override
    public void run(MessageReply reply) {
        // the body runs inside the async-backup aspect via the closure
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new OvsKvmBackend$2$AjcClosure1(args));
    }
}
