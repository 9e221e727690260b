/*
 * Looks up the default virtual switch of a new host's cluster and stores it in outer.ctx.vSwitch,
 * the value the later setup steps test in their skip checks. It lists the L2 networks that have a
 * ref to the cluster, keeps those of the virtual switch type, and takes the oldest by creation
 * date. When there is none it stores null and the chain still moves on.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.network.l2.L2NetworkClusterRefVO;
import org.fenlario.header.network.l2.L2NetworkClusterRefVO_;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.network.l2.L2NetworkVO_;
import org.fenlario.network.l2.virtualSwitch.header.VirtualSwitchConstant;

/**
 * Finds the default virtual switch of the host's cluster: the first one attached to it. Without
 * one the rest of the chain has nothing to do.
 */
class DefaultL2VirtualSwitchFactoryFlow extends NoRollbackFlow {
    String __name__ = "get-default-virtual-switch-of-cluster";
    final CreateHostKernelInterfaceFlow outer;
    private final HostInventory host;

    DefaultL2VirtualSwitchFactoryFlow(CreateHostKernelInterfaceFlow outer, HostInventory host) {
        this.outer = outer;
        this.host = host;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        List<String> l2Uuids = Q.New(L2NetworkClusterRefVO.class)
                .select(L2NetworkClusterRefVO_.l2NetworkUuid)
                .eq(L2NetworkClusterRefVO_.clusterUuid, host.getClusterUuid())
                .listValues();
        List<L2NetworkVO> vSwitches = Q.New(L2NetworkVO.class)
                .eq(L2NetworkVO_.type, VirtualSwitchConstant.L2_VIRTUAL_SWITCH_NETWORK_TYPE)
                .in(L2NetworkVO_.uuid, l2Uuids)
                .list();
        // min over createDate picks the switch created first: of two switches in the cluster, the
        // one with the earlier createDate becomes the default. An empty list gives null.
        outer.ctx.vSwitch = vSwitches.stream().min(Comparator.comparing(L2NetworkVO::getCreateDate)).orElse(null);
        trigger.next();
    }
}
