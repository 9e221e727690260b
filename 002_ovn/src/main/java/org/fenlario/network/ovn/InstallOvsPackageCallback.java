/*
 * Bus callback that turns the reply to an install-ovs-package request into a success or failure on
 * a Completion. run sets the thread context, then hands a closure to AsyncBackupAspect's around
 * advice. The closure calls handleReply, which checks the bus reply first and the KVM agent
 * response second. Only when both report success does the completion succeed. Otherwise it fails
 * with an operr message that names the host uuid and the error from whichever level failed.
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

class InstallOvsPackageCallback extends CloudBusCallBack {
    final OvsKvmBackend backend;
    private final Completion completion;
    /**
     * Used only to build the failure messages.
     */
    private final String hostUuid;

    InstallOvsPackageCallback(OvsKvmBackend backend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, Completion completion, String hostUuid) {
        super(asyncBackup, asyncBackups);
        this.backend = backend;
        this.completion = completion;
        this.hostUuid = hostUuid;
        // Runs HasThreadContextAspect's after advice as the last constructor step, after every
        // field is set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // dispatches the body through the thread-context and async-backup aspects
    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        // The closure reads the reply back from slot 1 of its captured state.
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new InstallOvsPackageCallbackClosure(args));
    }

    static final void handleReply(InstallOvsPackageCallback callback, MessageReply reply) {
        // Both conditions must hold. A reply that reports success but still carries an error goes
        // to the outer failure branch.
        if (reply.isSuccess() && reply.getError() == null) {
            KVMHostAsyncHttpCallReply rly = reply.castReply();
            // Converts the agent's HTTP reply into its typed response. This happens only after the
            // bus-level check passes.
            KVMAgentCommands.InstallOvsPackageRsp rsp = rly.toResponse(KVMAgentCommands.InstallOvsPackageRsp.class);
            // StringUtils.isEmpty treats both null and "" as no error. A response that reports
            // success but has the error "x" fails with "error: x".
            if (rsp.isSuccess() && StringUtils.isEmpty(rsp.getError())) {
                callback.completion.success();
                return;
            }
            callback.completion.fail(Platform.operr("failed to install ovs package to host[uuid:%s], error: %s",
                    callback.hostUuid, rsp.getError()));
            return;
        }
        // Bus-level failure. The message uses the reply's own error, not the agent response.
        callback.completion.fail(Platform.operr("failed to install ovs package to host[uuid:%s], error: %s",
                callback.hostUuid, reply.getError()));
    }
}
