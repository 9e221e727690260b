/*
 * Turns the reply to a delete-port request into success or failure of the caller's Completion. run
 * passes through thread-context and async-backup advice into run_aroundBody0. The first check
 * there looks only at the reply's success flag, so a reply marked successful goes on to decoding
 * even if it has an error attached. The agent response must then report success with empty error
 * text. Failure messages name the host UUID and the nicMap keys of the command.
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

class OvsKvmBackend$6 extends CloudBusCallBack {
    final OvsKvmBackend backend;
    /**
     * Used only for its nicMap keys, which name the NICs in failure messages.
     */
    private final KVMAgentCommands.OvsDelPortCmd cmd;
    private final Completion completion;
    private final String hostUuid;

    OvsKvmBackend$6(OvsKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, Completion completion,
            String hostUuid, KVMAgentCommands.OvsDelPortCmd cmd) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        this.hostUuid = hostUuid;
        this.cmd = cmd;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The closure reads the reply from index 1, so this order has to stay.
        Object[] args = new Object[]{this, reply};
        // the actual handling runs inside the async backup advice
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new OvsKvmBackend$6$AjcClosure1(args));
    }

    static final void run_aroundBody0(OvsKvmBackend$6 callback, MessageReply reply) {
        // Only the success flag is tested here; the reply's error is just copied into the failure
        // message.
        if (!reply.isSuccess()) {
            callback.completion.fail(Platform.operr("failed to delete ovs port on host[uuid:%s] for nics [%s], error: %s", callback.hostUuid, callback.cmd.nicMap.keySet(), reply.getError()));
            return;
        }

        KVMHostAsyncHttpCallReply rly = reply.castReply();
        KVMAgentCommands.OvsAddPortRsp rsp = rly.toResponse(KVMAgentCommands.OvsAddPortRsp.class);
        // Success needs both a true flag and empty or null error text; anything else fails with
        // the agent's error text.
        if (rsp.isSuccess() && StringUtils.isEmpty(rsp.getError())) {
            callback.completion.success();
        } else {
            callback.completion.fail(Platform.operr("failed to delete ovs port to host[uuid:%s] for nics [%s],, error: %s", callback.hostUuid, callback.cmd.nicMap.keySet(), rsp.getError()));
        }
    }
}
