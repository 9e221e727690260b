/*
 * Bus callback for the request that applies kernel interface IPs on a host. Its run method passes
 * through thread-context and async-backup advice, which invoke run_aroundBody0. That body fails
 * the flow trigger on a bus-level error or on an agent response that reports failure, and
 * otherwise advances the flow.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.compute.host.MevocoKVMAgentCommands;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.network.l2.virtualSwitch.header.CreateHostKernelInterfaceMsg;

class VirtualSwitchManagerImpl$3$1 extends CloudBusCallBack {
    final VirtualSwitchManagerImpl$3 outer;
    private final FlowTrigger trigger;
    private final CreateHostKernelInterfaceMsg msg;

    VirtualSwitchManagerImpl$3$1(VirtualSwitchManagerImpl$3 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger, CreateHostKernelInterfaceMsg msg) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        this.msg = msg;
        // Constructor-time advice from HasThreadContextAspect, applied after all fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the around advice invokes run_aroundBody0 through the closure
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new VirtualSwitchManagerImpl$3$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(VirtualSwitchManagerImpl$3$1 callback, MessageReply reply) {
        // Two failure layers are checked: first the bus reply, then the agent response decoded
        // from it. Only when both succeed does the flow continue.
        if (!reply.isSuccess()) {
            callback.trigger.fail(reply.getError());
            return;
        }
        // castReply is reached only after the bus reports success, where the reply is expected to
        // be a KVMHostAsyncHttpCallReply.
        KVMHostAsyncHttpCallReply r = reply.castReply();
        MevocoKVMAgentCommands.SetHostKernelInterfaceRsp rsp = r.toResponse(MevocoKVMAgentCommands.SetHostKernelInterfaceRsp.class);
        if (!rsp.isSuccess()) {
            // The error names the interface and host from the original create message and appends
            // the agent's own error text.
            callback.trigger.fail(Platform.operr("failed to create hostKernelInterface[name:%s] on the host[uuid:%s], %s",
                    new Object[]{callback.msg.getName(), callback.msg.getHostUuid(), rsp.getError()}));
        } else {
            callback.trigger.next();
        }
    }
}
