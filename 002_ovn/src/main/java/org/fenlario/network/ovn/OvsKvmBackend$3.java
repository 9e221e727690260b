/*
 * Cloud bus callback for an OVS package removal reply that does not pass an error on: every branch
 * finishes a NoErrorCompletion. run sets the thread context and routes the reply through the
 * async-backup around advice via a closure into run_aroundBody0. Each of the three outcomes
 * (success, agent error and bus error) ends in completion.done. The two error outcomes are logged
 * at debug level with the host uuid.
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

class OvsKvmBackend$3 extends CloudBusCallBack {
    private final String hostUuid;
    private final NoErrorCompletion completion;
    final OvsKvmBackend backend;

    OvsKvmBackend$3(OvsKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, String hostUuid, NoErrorCompletion completion) {
        super(backup, backups);
        this.backend = backend;
        this.hostUuid = hostUuid;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void run_aroundBody0(OvsKvmBackend$3 callback, MessageReply reply) {
        // Same two-stage check as the start callback: the bus reply must succeed with a null error
        // before the agent response is read.
        if (reply.isSuccess() && reply.getError() == null) {
            KVMAgentCommands.InstallOvsPackageRsp rsp = ((KVMHostAsyncHttpCallReply) reply.castReply()).toResponse(KVMAgentCommands.InstallOvsPackageRsp.class);
            // Agent-level success needs both the flag and an empty or null error string.
            if (rsp.isSuccess() && StringUtils.isEmpty(rsp.getError())) {
                callback.completion.done();
            } else {
                // The failure is logged only at debug level and then treated as done, so callers
                // cannot tell it apart from success.
                OvsKvmBackend.logger.debug(String.format("failed to uninstall ovs package to host[uuid:%s], error: %s", callback.hostUuid, rsp.getError()));
                callback.completion.done();
            }
        } else {
            // Bus error path: logs the reply error rather than an agent error, then still
            // completes.
            OvsKvmBackend.logger.debug(String.format("failed to uninstall ovs package to host[uuid:%s], error: %s", callback.hostUuid, reply.getError()));
            callback.completion.done();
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
                new OvsKvmBackend$3$AjcClosure1(args));
    }
}
