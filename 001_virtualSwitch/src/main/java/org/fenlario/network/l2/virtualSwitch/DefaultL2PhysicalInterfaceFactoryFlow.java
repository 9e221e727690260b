/*
 * Records an uplink group for the new host on the cluster's default switch, in the database only,
 * with the switch's physical interface as the interface name. The step is skipped when no default
 * switch was found. An uplink group that already exists for this switch and host is kept as it is,
 * so a rerun adds no duplicate.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostInventory;
import org.fenlario.network.l2.virtualSwitch.header.UplinkGroupVO;

/**
 * Gives the host an uplink on the default switch: the physical interface the switch was created
 * with, unless the host has one already.
 */
class DefaultL2PhysicalInterfaceFactoryFlow extends NoRollbackFlow {
    String __name__ = "create-uplink-of-default-virtual-switch-on-host";
    final CreateHostKernelInterfaceFlow outer;
    private final HostInventory host;

    DefaultL2PhysicalInterfaceFactoryFlow(CreateHostKernelInterfaceFlow outer, HostInventory host) {
        this.outer = outer;
        this.host = host;
    }

    @Override
    public boolean skip(Map data) {
        return outer.ctx.vSwitch == null;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        if (VirtualSwitchUtils.getUplinkGroup(outer.ctx.vSwitch.getUuid(), host.getUuid()) == null) {
            UplinkGroupVO ug = new UplinkGroupVO();
            ug.setL2NetworkUuid(outer.ctx.vSwitch.getUuid());
            ug.setHostUuid(host.getUuid());
            // The interface name is copied from the switch record, not read from the host's NICs.
            ug.setInterfaceName(outer.ctx.vSwitch.getPhysicalInterface());
            outer.manager.dbf.persist(ug);
        }
        trigger.next();
    }
}
