/*
 * A workflow step that makes sure the interface's requested IPv4 address has a used-IP record on
 * its L3 network. If ctx.ips already holds an entry with the same ip and netmask, that entry is
 * taken out of ctx.ips and reused; otherwise an AllocateIpMsg goes to the "network.l3" service and
 * AllocateIpAndRecordCallback handles the reply. Rollback returns whatever used IP ctx.usedIpInv
 * holds, or just passes the rollback on when it is null.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.network.l3.AllocateIpMsg;
import org.fenlario.header.network.l3.ReturnIpMsg;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateHostKernelInterfaceMsg;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceUsedIpVO;
import org.fenlario.utils.network.IPv6Constants;

class VirtualSwitchManagerImpl$10 implements Flow {
    String __name__ = "update-ip-in-db-if-needed";
    final VirtualSwitchManagerImpl outer;
    private final APIUpdateHostKernelInterfaceMsg msg;
    private final VirtualSwitchManagerImpl$2Context ctx;

    VirtualSwitchManagerImpl$10(
            VirtualSwitchManagerImpl impl,
            APIUpdateHostKernelInterfaceMsg msg,
            VirtualSwitchManagerImpl$2Context ctx) {
        this.outer = impl;
        this.msg = msg;
        this.ctx = ctx;
    }

    @Override
    public boolean skip(Map data) {
        // With no required IP there is nothing to allocate or reuse, so the step is skipped.
        if (msg.getRequiredIp() == null) {
            return true;
        }
        return false;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Both address and netmask must match, null-safely; the same address with a different
        // netmask does not match, so a fresh allocation is requested.
        List<HostKernelInterfaceUsedIpVO> existIps = ctx.ips.stream()
                .filter(ip -> Objects.equals(ip.getIp(), msg.getRequiredIp()) &&
                        Objects.equals(ip.getNetmask(), msg.getNetmask()))
                .collect(Collectors.toList());

        // Taking the match out of ctx.ips matters because return-old-ip-in-db returns every entry
        // still in that list, which would otherwise release the address being kept.
        ctx.ips.removeAll(existIps);

        // The IP is already held by this interface, so no allocation is needed.
        if (!existIps.isEmpty()) {
            trigger.next();
            return;
        }

        AllocateIpMsg amsg = new AllocateIpMsg();
        amsg.setL3NetworkUuid(ctx.vo.getL3NetworkUuid());
        amsg.setRequiredIp(msg.getRequiredIp());
        amsg.setNetmask(msg.getNetmask());
        // The allocation is always requested as IPv4.
        amsg.setIpVersion(IPv6Constants.IPv4);
        outer.bus.makeTargetServiceIdByResourceUuid(amsg, "network.l3", ctx.vo.getL3NetworkUuid());
        outer.bus.send(amsg, new AllocateIpAndRecordCallback(this, trigger, new AsyncBackup[0], trigger, ctx));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // A non-null usedIpInv is released through the L3 service that owns its network before the
        // rollback continues.
        if (ctx.usedIpInv != null) {
            ReturnIpMsg rmsg = new ReturnIpMsg();
            rmsg.setL3NetworkUuid(ctx.usedIpInv.getL3NetworkUuid());
            rmsg.setUsedIpUuid(ctx.usedIpInv.getUuid());
            outer.bus.makeTargetServiceIdByResourceUuid(rmsg, "network.l3", ctx.usedIpInv.getL3NetworkUuid());

            outer.bus.send(rmsg, new RollbackAllocateCallback(this, trigger, new AsyncBackup[0], trigger));
        } else {
            trigger.rollback();
        }
    }
}
