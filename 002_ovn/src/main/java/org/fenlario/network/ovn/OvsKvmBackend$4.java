/*
 * Handles the reply to a host call by logging any failure at debug level and then finishing the
 * given no-error completion. run sets the thread context and hands a closure holding this callback
 * and the reply to the async-backup around advice, which leads to run_aroundBody0. That body
 * checks the message-level reply first, then decodes the agent response and checks that too. No
 * failure is passed on: every path ends with done, so the caller's flow always continues.
 */
package org.fenlario.network.ovn;

import org.apache.commons.lang.StringUtils;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class OvsKvmBackend$4 extends CloudBusCallBack {
    final OvsKvmBackend backend;
    private final String hostUuid;
    /**
     * Finished once on every path through run_aroundBody0, whether the call failed or succeeded.
     */
    private final NoErrorCompletion completion;

    OvsKvmBackend$4(OvsKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, String hostUuid,
            NoErrorCompletion completion) {
        super(backup, backups);
        this.backend = backend;
        this.hostUuid = hostUuid;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Order matters: the closure reads the reply from index 1 of this array.
        Object[] args = new Object[]{this, reply};
        // the actual handling runs inside the async backup advice
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new OvsKvmBackend$4$AjcClosure1(args));
    }

    static final void run_aroundBody0(OvsKvmBackend$4 callback, MessageReply reply) {
        // A false success flag or any attached error stops here, before the response body is
        // decoded.
        if (!reply.isSuccess() || reply.getError() != null) {
            OvsKvmBackend.logger.debug(String.format("failed to stop ovs service to host[uuid:%s], error: %s", callback.hostUuid, reply.getError()));
            callback.completion.done();
            return;
        }

        KVMHostAsyncHttpCallReply rly = reply.castReply();
        KVMAgentCommands.InstallOvsPackageRsp rsp = rly.toResponse(KVMAgentCommands.InstallOvsPackageRsp.class);
        // The agent response counts as failed if its flag is false or its error text is non-empty;
        // under StringUtils.isEmpty, null and an empty string both count as empty.
        if (!rsp.isSuccess() || !StringUtils.isEmpty(rsp.getError())) {
            OvsKvmBackend.logger.debug(String.format("failed to stop ovs service to host[uuid:%s], error: %s", callback.hostUuid, rsp.getError()));
        }

        // Reached whether or not the agent reported an error.
        callback.completion.done();
    }
}
