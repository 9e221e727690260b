/*
 * Static helpers that read and write the database state of a virtual switch: the UplinkGroupVO
 * rows naming each host's uplink interface, the two uplink bonding system tags, and the kernel
 * interfaces of a host. The tag writers build a token map and create the tag with recreate set.
 * The mode/policy writer first reads the current tag through getUplinkBondingToken for any value
 * it was not given. getUplinkInterfaceName builds on getUplinkGroup and falls back to the switch
 * record.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.network.l2.L2NetworkVO_;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceTrafficType;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceVO;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceVO_;
import org.fenlario.network.l2.virtualSwitch.header.UplinkGroupVO;
import org.fenlario.network.l2.virtualSwitch.header.UplinkGroupVO_;
import org.fenlario.tag.SystemTagCreator;

/**
 * Database helpers of virtual switches: uplinks per host, the uplink bonding tags and the default
 * kernel interface of a host.
 */
class VirtualSwitchUtils {
    // mode and xmit hash policy of the switch's uplink bondings; a null keeps the value tagged before
    static void createUplinkBondingSystemTag(String vSwitchUuid, String mode, String xmitHashPolicy) {
        // With both values null there is nothing to change, so no tag is written at all.
        if (mode == null && xmitHashPolicy == null) {
            return;
        }
        Map<String, String> tokens = new HashMap<>();
        // Each token falls back to the current tag value of the switch. For example, a call with a
        // new mode and a null policy writes the new mode beside the policy read from the existing
        // tag. The reads happen before create() runs.
        tokens.put(VirtualSwitchSystemTags.UPLINK_BONDING_MODE_TOKEN, mode != null ? mode
                : getUplinkBondingToken(vSwitchUuid, VirtualSwitchSystemTags.UPLINK_BONDING_MODE_TOKEN));
        tokens.put(VirtualSwitchSystemTags.UPLINK_BONDING_XMIT_HASH_POLICY_TOKEN, xmitHashPolicy != null ? xmitHashPolicy
                : getUplinkBondingToken(vSwitchUuid, VirtualSwitchSystemTags.UPLINK_BONDING_XMIT_HASH_POLICY_TOKEN));
        SystemTagCreator creator = VirtualSwitchSystemTags.UPLINK_BONDING.newSystemTagCreator(vSwitchUuid);
        creator.setTagByTokens(tokens);
        // The tag is written in recreate mode, the same way the name tag is written below.
        creator.recreate = true;
        creator.create();
    }

    /**
     * Reads one token of the switch's mode/policy tag; pass one of the two token constants from
     * VirtualSwitchSystemTags.
     */
    static String getUplinkBondingToken(String vSwitchUuid, String token) {
        return VirtualSwitchSystemTags.UPLINK_BONDING.getTokenByResourceUuid(vSwitchUuid, token);
    }

    /**
     * Reads the bonding name recorded in the switch's name tag.
     */
    static String getUplinkBondingName(String vSwitchUuid) {
        return VirtualSwitchSystemTags.UPLINK_BONDING_NAME.getTokenByResourceUuid(vSwitchUuid,
                VirtualSwitchSystemTags.UPLINK_BONDING_NAME_TOKEN);
    }

    // the uplinks that are bondings follow the rename (also those named before any name was tagged)
    static void changeVirtualSwitchUplinkBondingName(String vSwitchUuid, String bondingName) {
        // A null name leaves both the uplink rows and the name tag untouched.
        if (bondingName == null) {
            return;
        }
        // The update runs before the tag is rewritten. It only touches uplink rows of this switch
        // whose interface name is one of the bonding names on the same host, so uplinks on plain
        // interfaces keep their names. For example, a host uplinked on a bonding moves to the new
        // name, while a host uplinked on a physical interface does not.
        SQL.New("update UplinkGroupVO ug set ug.interfaceName = :newName where ug.l2NetworkUuid = :l2 and ug.interfaceName in"
                + " (select b.bondingName from HostNetworkBondingVO b where b.hostUuid = ug.hostUuid)")
                .param("newName", bondingName).param("l2", vSwitchUuid).execute();
        Map<String, String> tokens = new HashMap<>();
        tokens.put(VirtualSwitchSystemTags.UPLINK_BONDING_NAME_TOKEN, bondingName);
        SystemTagCreator creator = VirtualSwitchSystemTags.UPLINK_BONDING_NAME.newSystemTagCreator(vSwitchUuid);
        creator.setTagByTokens(tokens);
        creator.recreate = true;
        creator.create();
    }

    // the Management interface of the host on the port group
    static HostKernelInterfaceVO getDefaultKernelInterface(String l2NetworkUuid, String hostUuid) {
        // Loads every kernel interface of the host on this L2 network; the pick is then made in
        // memory.
        List<HostKernelInterfaceVO> vos = Q.New(HostKernelInterfaceVO.class)
                .eq(HostKernelInterfaceVO_.l2NetworkUuid, l2NetworkUuid)
                .eq(HostKernelInterfaceVO_.hostUuid, hostUuid)
                .list();
        // The first interface carrying the Management traffic type wins, in the order the query
        // returned them. The result is null when none has that type.
        return vos.stream().filter(vo -> vo.getTrafficTypes().stream()
                .anyMatch(t -> t.getTrafficType() == HostKernelInterfaceTrafficType.Management))
                .findFirst().orElse(null);
    }

    static void deleteUplinkGroup(String l2NetworkUuid, List<String> hostUuids) {
        // An empty host list returns early, so no delete with an empty IN list is sent.
        if (hostUuids.isEmpty()) {
            return;
        }
        // Removes the uplink rows of only the listed hosts on this switch; rows of other hosts
        // stay.
        SQL.New("delete from UplinkGroupVO ug where ug.l2NetworkUuid = :l2 and ug.hostUuid in (:hosts)")
                .param("l2", l2NetworkUuid).param("hosts", hostUuids).execute();
    }

    /**
     * Gives the single uplink row for this switch and host; the caller below treats a null as "no
     * row".
     */
    static UplinkGroupVO getUplinkGroup(String vSwitchUuid, String hostUuid) {
        return Q.New(UplinkGroupVO.class)
                .eq(UplinkGroupVO_.l2NetworkUuid, vSwitchUuid)
                .eq(UplinkGroupVO_.hostUuid, hostUuid)
                .find();
    }

    // the host's uplink of the switch, else the physical interface the switch was created with
    static String getUplinkInterfaceName(String vSwitchUuid, String hostUuid) {
        UplinkGroupVO ug = getUplinkGroup(vSwitchUuid, hostUuid);
        // A host without an uplink row falls back to the physical interface stored on the switch
        // itself.
        if (ug != null) {
            return ug.getInterfaceName();
        }
        return Q.New(L2NetworkVO.class).select(L2NetworkVO_.physicalInterface).eq(L2NetworkVO_.uuid, vSwitchUuid).findValue();
    }
}
