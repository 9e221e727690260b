/*
 * Runs a nested flow chain for one host that sets up default layer-2 resources in a fixed order:
 * virtual switch, physical interface, port group, network attachment and bonding template, then
 * removal of the default kernel interface if attaching failed. Each step receives this flow, so it
 * can reach the shared ctx and the manager. The outer trigger advances only when the inner chain
 * ends, through the done handler on success or the error handler on failure.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.fenlario.core.workflow.SimpleFlowChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostInventory;

class CreateHostKernelInterfaceFlow extends NoRollbackFlow {
    String __name__ = "create-default-host-kernel-interface-on-host";

    /**
     * Shared state for the inner steps, built once per host; the delete step reads its
     * attachFailed and pvo fields, which earlier steps are left to fill in.
     */
    final Context ctx;
    final VirtualSwitchManagerImpl manager;
    private final HostInventory host;

    CreateHostKernelInterfaceFlow(VirtualSwitchManagerImpl manager, HostInventory host) {
        super();
        this.manager = manager;
        this.host = host;
        this.ctx = new Context(manager, host);
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        FlowChain chain = new SimpleFlowChain();
        // The chain name embeds the host uuid, e.g.
        // create-host-kernel-interface-for-host[uuid:abc].
        chain.setName(String.format("create-host-kernel-interface-for-host[uuid:%s]", this.host.getUuid()));
        // Steps run in the order added, so the final delete step sees whatever ctx values the
        // earlier steps have set.
        chain.then(new DefaultL2VirtualSwitchFactoryFlow(this, this.host));
        chain.then(new DefaultL2PhysicalInterfaceFactoryFlow(this, this.host));
        chain.then(new DefaultL2PortGroupFactoryFlow(this, this.host));
        chain.then(new DefaultAttachL2NetworkToHostFlow(this, this.host));
        chain.then(new DefaultAttachBondingTemplateToHostFlow(this, this.host));
        chain.then(new DeleteDefaultKernelInterfaceFlow(this, this.host));
        // Both handlers get the outer trigger, which ties this flow's completion to the inner
        // chain; no backup object is passed, only an empty array.
        chain.done(new CreateKernelInterfaceDoneHandler(this, null, new AsyncBackup[0], trigger))
                .error(new CreateKernelInterfaceErrorHandler(this, null, new AsyncBackup[0], trigger)).start();
    }
}
