/*
 * Handles the reply to RefreshHostKernelInterfaceOnHostMsg for RefreshHostKernelInterfaceFlow. run
 * restores the thread context, then runs runBody through AsyncBackupAspect's around advice. It
 * does this with an anonymous AroundClosure that reads the callback from the proceed arguments and
 * the reply from captured state. runBody logs a failed refresh, then advances the trigger in every
 * case, so this callback never fails the flow.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.MessageReply;

class RefreshKernelInterfaceCallBack extends CloudBusCallBack {
    private final HostInventory host;
    private final FlowTrigger trigger;

    RefreshKernelInterfaceCallBack(
        RefreshHostKernelInterfaceFlow outer,
        AsyncBackup backup,
        AsyncBackup[] backups,
        HostInventory host,
        FlowTrigger trigger
    ) {
        super(backup, backups);
        this.outer = outer;
        this.host = host;
        this.trigger = trigger;
        // Applied only after host and trigger are assigned, so the after advice sees a fully built
        // callback whose context run later restores.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        // restore the thread context, then run the body under the async-backup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new AroundClosure(new Object[] { this, reply }) {
                    @Override
                    public Object run(Object[] args) {
                        // state is the closure's captured array built above: slot 0 holds this
                        // callback and slot 1 the reply.
                        runBody((RefreshKernelInterfaceCallBack) args[0], (MessageReply) state[1]);
                        return null;
                    }
                });
    }

    static void runBody(RefreshKernelInterfaceCallBack callBack, MessageReply reply) {
        if (!reply.isSuccess()) {
            // Only the host uuid is logged; the reply's error is not included.
            L2VirtualSwitchNetworkFactory.logger.warn(String.format("failed to refresh host kernel interface on host[uuid:%s]", callBack.host.getUuid()));
        }

        // Called on both outcomes, so the next workflow step runs even when the refresh failed.
        callBack.trigger.next();
    }

    final RefreshHostKernelInterfaceFlow outer;
}
