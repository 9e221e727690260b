/*
 * A NoRollbackFlow that pushes the interface's IP settings to its host. It looks up the
 * interface's L2 network and has the outer manager build a SetHostKernelInterfaceCmd. The command
 * is sent in a KVMHostAsyncHttpCallMsg to the agent path /host/kernelinterface/set through the
 * "host" service for that host. VirtualSwitchManagerImpl$13$1 then fails or advances the flow
 * depending on the reply.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.compute.host.MevocoKVMAgentCommands;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.network.l3.UsedIpInventory;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateHostKernelInterfaceMsg;

class VirtualSwitchManagerImpl$13 extends NoRollbackFlow {
    String __name__ = String.format("apply-ip-to-host");
    final VirtualSwitchManagerImpl outer;
    private final APIUpdateHostKernelInterfaceMsg msg;
    private final VirtualSwitchManagerImpl$2Context ctx;
    private final boolean dbOnly;

    VirtualSwitchManagerImpl$13(
            VirtualSwitchManagerImpl impl,
            boolean dbOnly,
            APIUpdateHostKernelInterfaceMsg msg,
            VirtualSwitchManagerImpl$2Context ctx) {
        super();
        this.outer = impl;
        this.dbOnly = dbOnly;
        this.msg = msg;
        this.ctx = ctx;
    }

    @Override
    public boolean skip(Map data) {
        // The host is left untouched when only the database should change, when no IP was
        // requested, or when no used IP has been recorded in ctx.usedIpInv.
        if (dbOnly || msg.getRequiredIp() == null || ctx.usedIpInv == null) {
            return true;
        }
        return false;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        L2NetworkVO l2vo = Q.New(L2NetworkVO.class).eq(ResourceVO_.uuid, ctx.vo.getL2NetworkUuid()).find();
        // The new used IP goes in as a one-element list, and the entries still in ctx.ips go in as
        // a second list after conversion to inventories.
        MevocoKVMAgentCommands.SetHostKernelInterfaceCmd cmd = outer.buildHostKernelInterfaceCmd(l2vo.getUuid(),
                ctx.vo.getHostUuid(),
                Collections.singletonList(ctx.usedIpInv),
                ctx.ips.stream().map(UsedIpInventory::valueOf).collect(Collectors.toList())
        );

        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(ctx.vo.getHostUuid());
        kmsg.setCommand(cmd);
        kmsg.setPath("/host/kernelinterface/set");
        // The message is routed by the host's uuid so that the service managing that host delivers
        // the call.
        outer.bus.makeTargetServiceIdByResourceUuid(kmsg, "host", ctx.vo.getHostUuid());
        outer.bus.send(kmsg, new VirtualSwitchManagerImpl$13$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
