/*
 * Workflow step that asks the virtualSwitch service, routed by host uuid, to refresh the host's
 * kernel interfaces. run does not advance the trigger itself; RefreshKernelInterfaceCallBack calls
 * next() once the reply arrives, whether it succeeded or not.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostInventory;
import org.fenlario.network.l2.virtualSwitch.header.RefreshHostKernelInterfaceOnHostMsg;

class RefreshHostKernelInterfaceFlow extends NoRollbackFlow {
    private final HostInventory host;

    RefreshHostKernelInterfaceFlow(
        L2VirtualSwitchNetworkFactory factory,
        HostInventory host) {
        this.factory = factory;
        this.host = host;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        RefreshHostKernelInterfaceOnHostMsg rmsg = new RefreshHostKernelInterfaceOnHostMsg();
        rmsg.setHostUuid(host.getUuid());
        // The host uuid serves both as the message's target host and as the routing key for the
        // service id.
        factory.bus.makeTargetServiceIdByResourceUuid(rmsg, "virtualSwitch", host.getUuid());
        // trigger is passed both as the callback's backup and as the trigger it advances, with an
        // empty backup array.
        factory.bus.send(rmsg, new RefreshKernelInterfaceCallBack(this, trigger, new AsyncBackup[0], host, trigger));
    }

    final L2VirtualSwitchNetworkFactory factory;
    String __name__ = "refresh-host-kernel-interface";
}
