/*
 * Bus callback that logs a failed kernel interface refresh for a host, then advances the given
 * trigger either way. Unlike RefreshKernelInterfaceCallBack, its run works directly, with no
 * thread-context or async-backup advice. Its outer reference is a FlowFailureHandler.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.MessageReply;

class RefreshKernelInterfaceReplyCallBack extends CloudBusCallBack {
    private final HostInventory host;
    private final FlowTrigger trigger;

    RefreshKernelInterfaceReplyCallBack(
        FlowFailureHandler outer,
        AsyncBackup backup,
        AsyncBackup[] backups,
        HostInventory host,
        FlowTrigger trigger
    ) {
        super(backup, backups);
        this.outer = outer;
        this.host = host;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            L2VirtualSwitchNetworkFactory.logger.warn(String.format("failed to refresh host kernel interface on host[uuid:%s]", host.getUuid()));
        }

        // Advanced on failure too, so a refresh error never stops the workflow here.
        trigger.next();
    }

    final FlowFailureHandler outer;
}
