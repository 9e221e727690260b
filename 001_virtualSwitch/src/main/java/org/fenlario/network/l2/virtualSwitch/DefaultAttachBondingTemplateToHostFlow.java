/*
 * Builds the switch's uplink bonding on a host newly added to a cluster. It is one step of the
 * host setup chain, whose state lives in outer.ctx. It runs only if an earlier step found a
 * default switch, no earlier step set attachFailed, and the switch carries a bonding name tag. It
 * sends CreateBondingMsg over the host's current uplink NIC and, on success, points the host's
 * uplink group at the bonding. A failed reply sets attachFailed and the chain still goes on.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Collections;
import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.header.bonding.CreateBondingMsg;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO_;
import org.fenlario.network.l2.virtualSwitch.header.UplinkGroupVO;

/**
 * When the default switch has an uplink bonding (its tags name it), builds that bonding on the new
 * host over the host's uplink interface and makes it the uplink. A failure is marked in
 * ctx.attachFailed like a failed attach.
 */
class DefaultAttachBondingTemplateToHostFlow extends NoRollbackFlow {
    String __name__ = "attach-uplink-bonding-template-to-host";
    final CreateHostKernelInterfaceFlow outer;
    private final HostInventory host;

    DefaultAttachBondingTemplateToHostFlow(CreateHostKernelInterfaceFlow outer, HostInventory host) {
        this.outer = outer;
        this.host = host;
    }

    @Override
    public boolean skip(Map data) {
        // The step is skipped when there is no switch, when an earlier step already failed the
        // attach, or when the switch has no bonding name tag, so run can count on all three.
        return outer.ctx.vSwitch == null || outer.ctx.attachFailed
                || VirtualSwitchUtils.getUplinkBondingName(outer.ctx.vSwitch.getUuid()) == null;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        String vSwitchUuid = outer.ctx.vSwitch.getUuid();
        String bondingName = VirtualSwitchUtils.getUplinkBondingName(vSwitchUuid);
        UplinkGroupVO ug = VirtualSwitchUtils.getUplinkGroup(vSwitchUuid, host.getUuid());
        // The NIC is found by the uplink group's interface name on this host. With no uplink
        // group, or no interface of that name among the host's NICs, nicUuid stays null.
        String nicUuid = ug == null ? null : Q.New(HostNetworkInterfaceVO.class).select(ResourceVO_.uuid)
                .eq(HostNetworkInterfaceVO_.hostUuid, host.getUuid())
                .eq(HostNetworkInterfaceVO_.interfaceName, ug.getInterfaceName()).findValue();
        // There is nothing to build when no NIC is left to enslave or the uplink already has the
        // bonding's name. bondingName cannot be null here because skip turned that case away.
        if (nicUuid == null || bondingName.equals(ug.getInterfaceName())) {
            trigger.next();
            return;
        }

        CreateBondingMsg cmsg = new CreateBondingMsg();
        cmsg.setHostUuid(host.getUuid());
        cmsg.setBondingName(bondingName);
        cmsg.setMode(VirtualSwitchUtils.getUplinkBondingToken(vSwitchUuid, VirtualSwitchSystemTags.UPLINK_BONDING_MODE_TOKEN));
        cmsg.setXmitHashPolicy(VirtualSwitchUtils.getUplinkBondingToken(vSwitchUuid,
                VirtualSwitchSystemTags.UPLINK_BONDING_XMIT_HASH_POLICY_TOKEN));
        // The bonding starts with the current uplink NIC as its only slave.
        cmsg.setSlaveUuids(Collections.singletonList(nicUuid));
        // The message is routed by the host uuid, so the bonding service in charge of this host
        // receives it.
        outer.manager.bus.makeTargetServiceIdByResourceUuid(cmsg, "bonding", host.getUuid());
        outer.manager.bus.send(cmsg, new CloudBusCallBack(trigger) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    VirtualSwitchManagerImpl.logger.warn(String.format("failed to create uplink bonding[%s] on host[uuid:%s]: %s",
                            bondingName, host.getUuid(), reply.getError()));
                    outer.ctx.attachFailed = true;
                } else {
                    // On success the uplink group takes the bonding name, so later lookups of this
                    // host's uplink, and the equals check above on a rerun, see the bonding.
                    ug.setInterfaceName(bondingName);
                    outer.manager.dbf.update(ug);
                }
                trigger.next();
            }
        });
    }
}
