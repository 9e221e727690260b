/*
 * Workflow step that pushes the collected used IPs of a host kernel interface to the host's agent.
 * It does nothing when there are no IPs, when the request is database-only, or when the host is
 * not connected. Otherwise it builds a set command, routes it to the host service and lets the
 * callback in $3$1 finish the step.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.ArrayList;
import java.util.Map;

import org.fenlario.compute.host.MevocoKVMAgentCommands;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.network.l2.virtualSwitch.header.CreateHostKernelInterfaceMsg;

class VirtualSwitchManagerImpl$3 extends NoRollbackFlow {
    String __name__;
    final VirtualSwitchManagerImpl outer;
    private final CreateHostKernelInterfaceMsg msg;
    private final VirtualSwitchManagerImpl$1Context ctx;

    VirtualSwitchManagerImpl$3(VirtualSwitchManagerImpl manager, CreateHostKernelInterfaceMsg msg, VirtualSwitchManagerImpl$1Context context) {
        this.outer = manager;
        this.msg = msg;
        this.ctx = context;
        // The step name includes the host UUID, for example apply-ip-to-host- followed by the
        // UUID.
        this.__name__ = String.format("apply-ip-to-host-%s", new Object[]{msg.getHostUuid()});
    }

    public void run(FlowTrigger trigger, Map data) {
        // Reads only the status column of the host row.
        HostStatus hostStatus = Q.New(HostVO.class).select(HostAO_.status).eq(ResourceVO_.uuid, this.msg.getHostUuid()).findValue();
        // Any one of these conditions ends the step as a success without contacting the host.
        if (this.ctx.usedIps.isEmpty() || this.msg.isDbOnly() || !hostStatus.equals(HostStatus.Connected)) {
            trigger.next();
            return;
        }
        // The command covers the request's L2 network and host, with the IPs held in the shared
        // context.
        MevocoKVMAgentCommands.SetHostKernelInterfaceCmd cmd = this.outer.buildHostKernelInterfaceCmd(this.msg.getL2NetworkUuid(), this.msg.getHostUuid(), this.ctx.usedIps, new ArrayList<>());
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(this.msg.getHostUuid());
        kmsg.setCommand(cmd);
        kmsg.setPath("/host/kernelinterface/set");
        // Sets the target service id from the host UUID before the message is sent.
        this.outer.bus.makeTargetServiceIdByResourceUuid(kmsg, "host", this.msg.getHostUuid());
        // The trigger is advanced or failed by the callback, not here.
        this.outer.bus.send(kmsg, new VirtualSwitchManagerImpl$3$1(this, trigger, new AsyncBackup[0], trigger, this.msg));
    }
}
