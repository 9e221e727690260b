/*
 * Runs the virtual switch API and its host extensions end to end through the test base's REST
 * calls and fake agent. The tests cover creating switches and port groups, attaching and detaching
 * them on clusters and hosts, and turning uplinks into bondings. They also cover what adding a
 * host, changing its management IP and deleting it do to switches and kernel interfaces. Attach
 * and detach are checked by reading the L2 cluster and host ref tables directly, and uplinks
 * through VirtualSwitchUtils and the bonding rows. The error paths check that a refused call
 * leaves no port group, bonding or bonding name behind.
 */
package org.fenlario.network.l2.virtualSwitch;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import com.google.gson.*;
import org.fenlario.core.db.Q;
import org.fenlario.header.host.*;
import org.fenlario.header.network.l2.*;
import org.fenlario.network.hostNetworkInterface.*;
import org.fenlario.network.l2.virtualSwitch.header.*;
import org.junit.jupiter.api.Test;

/** Jobs of the virtual switch L2 network, its port groups, and the host extensions. */
class VirtualSwitchTest extends VirtualSwitchTestBase {
    /**
     * Base path of the switch actions; attach, detach and delete go through the generic L2 network
     * paths instead.
     */
    static final String VS = "/l2-networks/virtual-switches";

    /**
     * Collects the L2 networks attached to a host into a set, since only membership is compared.
     */
    static Set<String> hostRefs(String hostUuid) {
        return new HashSet<>(Q.New(L2NetworkHostRefVO.class).select(L2NetworkHostRefVO_.l2NetworkUuid)
                .eq(L2NetworkHostRefVO_.hostUuid, hostUuid).listValues());
    }

    static Set<String> clusterRefs(String clusterUuid) {
        return new HashSet<>(Q.New(L2NetworkClusterRefVO.class).select(L2NetworkClusterRefVO_.l2NetworkUuid)
                .eq(L2NetworkClusterRefVO_.clusterUuid, clusterUuid).listValues());
    }

    /**
     * Attaching to a cluster is a POST with no body on the generic L2 path; the reply carries the
     * switch inventory.
     */
    static JsonObject attachToCluster(String vs, String cluster) throws Exception {
        return call("POST", "/l2-networks/" + vs + "/clusters/" + cluster, null);
    }

    /**
     * The interface the switch uses as its uplink on that host, read through VirtualSwitchUtils;
     * it becomes the bonding name once the uplink is a bonding.
     */
    static String uplink(String vs, String host) {
        return VirtualSwitchUtils.getUplinkInterfaceName(vs, host);
    }

    static List<HostNetworkBondingVO> bondings(String host) {
        return Q.New(HostNetworkBondingVO.class).eq(HostNetworkBondingVO_.hostUuid, host).list();
    }

    /**
     * The interface type of a named host NIC, such as noMaster or bondingSlave, read from its
     * database row.
     */
    static String nicType(String host, String name) {
        return dbf.findByUuid(nic(host, name), HostNetworkInterfaceVO.class).getInterfaceType();
    }

    /**
     * Sends the slave NIC uuids for the switch's uplink on one host, with gson turning them into a
     * JSON array.
     */
    static JsonObject updateUplinkGroup(String vs, String host, String... slaves) throws Exception {
        return call("PUT", VS + "/" + vs + "/hosts/" + host + "/uplink-group/actions",
                "{\"updateVirtualSwitchUplinkGroup\":{\"slaveUuids\":" + gson.toJson(slaves) + "}}");
    }

    @Test
    void createVirtualSwitch() throws Exception {
        // The switch keeps the given eth1 as its L2 network physical interface.
        JsonObject inv = call("POST", VS, "{\"params\":{\"name\":\"vs\",\"zoneUuid\":\"zone\",\"physicalInterface\":\"eth1\"}}")
                .getAsJsonObject("inventory");
        assertEquals("L2VirtualSwitchNetwork", inv.get("type").getAsString());
        L2NetworkVO vo = dbf.findByUuid(inv.get("uuid").getAsString(), L2NetworkVO.class);
        assertEquals("L2VirtualSwitchNetwork", vo.getType());
        assertEquals("eth1", vo.getPhysicalInterface());
    }

    @Test
    void createPortGroupOnItsSwitch() throws Exception {
        String vs = vSwitch();
        L2PortGroupNetworkVO pg = dbf.findByUuid(portGroup(vs, 10), L2PortGroupNetworkVO.class);
        assertEquals("L2PortGroupNetwork", pg.getType());
        assertEquals(vs, pg.getVSwitchUuid());
        assertEquals(10, pg.getVlanId());
        // The port group carries the physical interface of its switch, eth0 here.
        assertEquals("eth0", pg.getPhysicalInterface());
        // no vlan given: the untagged port group
        String untagged = uuid(call("POST", "/l2-networks/port-groups",
                "{\"params\":{\"name\":\"pg\",\"zoneUuid\":\"zone\",\"vSwitchUuid\":\"" + vs + "\"}}"));
        // A request without a vlanId stores 0, the untagged port group.
        assertEquals(0, dbf.findByUuid(untagged, L2PortGroupNetworkVO.class).getVlanId());
    }

    @Test
    void attachToClusterAttachesThePortGroups() throws Exception {
        // Two port groups, untagged and vlan 10, exist before the switch is attached.
        String cluster = cluster(), host = host(cluster), vs = vSwitch(), pg0 = portGroup(vs, 0), pg10 = portGroup(vs, 10);

        JsonObject inv = attachToCluster(vs, cluster).getAsJsonObject("inventory");
        assertEquals(cluster, inv.getAsJsonArray("attachedClusterUuids").get(0).getAsString());
        // Attaching the switch alone also writes cluster refs for both port groups and host refs
        // for the cluster's host.
        assertEquals(Set.of(vs, pg0, pg10), clusterRefs(cluster));
        assertEquals(Set.of(vs, pg0, pg10), hostRefs(host));
    }

    @Test
    void attachToHostAttachesThePortGroups() throws Exception {
        String cluster = cluster(), host = host(cluster), vs = vSwitch(), pg0 = portGroup(vs, 0), pg10 = portGroup(vs, 10);

        // Attaching to one host writes host refs for the switch and its port groups but no cluster
        // ref.
        call("POST", "/l2-networks/" + vs + "/hosts/" + host, null);
        assertEquals(Set.of(vs, pg0, pg10), hostRefs(host));
        assertTrue(clusterRefs(cluster).isEmpty());
    }

    @Test
    void detachFromHostLeavesTheOtherHosts() throws Exception {
        String cluster = cluster(), host1 = host(cluster), host2 = host(cluster), vs = vSwitch(), pg = portGroup(vs, 10);
        attachToCluster(vs, cluster);
        // Gives host2 an uplink row so that the detach can be seen removing it.
        updateUplinkGroup(vs, host2, nic(host2, "eth1"));

        call("DELETE", "/l2-networks/" + vs + "/hosts/" + host2, null);
        assertTrue(hostRefs(host2).isEmpty());
        assertNull(VirtualSwitchUtils.getUplinkGroup(vs, host2));
        // host1 keeps its refs, so the detach touched only host2.
        assertEquals(Set.of(vs, pg), hostRefs(host1));
    }

    @Test
    void detachFromClusterTakesThePortGroupsAndUplinks() throws Exception {
        String cluster = cluster(), host = host(cluster), vs = vSwitch();
        portGroup(vs, 0);
        attachToCluster(vs, cluster);
        updateUplinkGroup(vs, host, nic(host, "eth1"));

        // Detaching from the cluster clears the cluster refs, the host refs of its host and that
        // host's uplink row.
        JsonObject inv = call("DELETE", "/l2-networks/" + vs + "/clusters/" + cluster, null).getAsJsonObject("inventory");
        assertEquals(0, inv.getAsJsonArray("attachedClusterUuids").size());
        assertTrue(clusterRefs(cluster).isEmpty());
        assertTrue(hostRefs(host).isEmpty());
        assertNull(VirtualSwitchUtils.getUplinkGroup(vs, host));
    }

    @Test
    void uplinkGroupReplacesTheNicByABondingThenChangesItsSlaves() throws Exception {
        String cluster = cluster(), host = host(cluster), vs = vSwitch();
        attachToCluster(vs, cluster);

        // Two slaves turn the uplink into a new bonding on the host, with eth1 and eth2 as its
        // slaves while eth0 stays unbonded.
        updateUplinkGroup(vs, host, nic(host, "eth1"), nic(host, "eth2"));
        HostNetworkBondingVO bonding = bondings(host).get(0);
        assertEquals(bonding.getBondingName(), uplink(vs, host));
        assertEquals("noMaster", nicType(host, "eth0"));
        assertEquals("bondingSlave", nicType(host, "eth1"));
        assertEquals("bondingSlave", nicType(host, "eth2"));

        // the uplink is a bonding now: only its slaves change
        updateUplinkGroup(vs, host, nic(host, "eth2"));
        // Still one bonding, so the existing one was changed rather than a new one made, and eth1
        // was released.
        assertEquals(1, bondings(host).size());
        assertEquals("noMaster", nicType(host, "eth1"));
        assertEquals("bondingSlave", nicType(host, "eth2"));
    }

    @Test
    void uplinkBondingsAreRenamedAndRetagged() throws Exception {
        String cluster = cluster(), host = host(cluster), vs = vSwitch();
        attachToCluster(vs, cluster);
        updateUplinkGroup(vs, host, nic(host, "eth1"));

        // Renames the switch's uplink bondings and sets their mode and hash policy; the event
        // returns their inventories.
        JsonObject evt = call("PUT", VS + "/" + vs + "/uplink-bondings/actions",
                "{\"updateVirtualSwitchUplinkBondings\":{\"bondingName\":\"bondx\",\"mode\":\"802.3ad\",\"xmitHashPolicy\":\"layer3+4\"}}");
        assertEquals("bondx", evt.getAsJsonArray("inventories").get(0).getAsJsonObject().get("bondingName").getAsString());
        HostNetworkBondingVO bonding = bondings(host).get(0);
        assertEquals("bondx", bonding.getBondingName());
        assertEquals("802.3ad", bonding.getMode());
        assertEquals("layer3+4", bonding.getXmitHashPolicy());
        assertEquals("bondx", uplink(vs, host));
        // The bonding name and mode are also recorded for the switch itself, read back through
        // VirtualSwitchUtils and the mode tag token.
        assertEquals("bondx", VirtualSwitchUtils.getUplinkBondingName(vs));
        assertEquals("802.3ad", VirtualSwitchUtils.getUplinkBondingToken(vs, VirtualSwitchSystemTags.UPLINK_BONDING_MODE_TOKEN));
    }

    // a cluster whose default switch has an untagged port group with an L3 network
    static String[] defaultSwitchCluster() throws Exception {
        String cluster = cluster(), vs = vSwitch(), pg = portGroup(vs, 0);
        // the hosts' management IPs are in its range
        String l3 = l3(pg, "127.0.0.2", "127.0.0.250");
        attachToCluster(vs, cluster);
        // Returned as cluster, switch, port group and L3, the order in which the tests index the
        // array.
        return new String[]{cluster, vs, pg, l3};
    }

    /**
     * Adds a host through the API with the given management IP and returns its uuid.
     */
    static String addHost(String cluster, String ip) throws Exception {
        return uuid(call("POST", "/hosts", String.format("{\"params\":{\"name\":\"h\",\"clusterUuid\":\"%s\",\"managementIp\":\"%s\"}}", cluster, ip)));
    }

    static HostKernelInterfaceVO managementInterface(String host) {
        // Expects a single interface on the host and checks that its first traffic type is
        // Management.
        HostKernelInterfaceVO vo = Q.New(HostKernelInterfaceVO.class).eq(HostKernelInterfaceVO_.hostUuid, host).find();
        assertEquals(HostKernelInterfaceTrafficType.Management, vo.getTrafficTypes().iterator().next().getTrafficType());
        return vo;
    }

    @Test
    void addingAHostGivesItTheDefaultSwitchAndAManagementInterface() throws Exception {
        String[] c = defaultSwitchCluster();
        String ip = nextLoopbackIp();

        String host = addHost(c[0], ip);
        // The new host is attached to the cluster's switch and its port group, with eth0 as its
        // uplink.
        assertEquals(Set.of(c[1], c[2]), hostRefs(host));
        assertEquals("eth0", uplink(c[1], host));
        HostKernelInterfaceVO ki = managementInterface(host);
        assertEquals(c[2], ki.getL2NetworkUuid());
        assertEquals(ip, ki.getUsedIps().iterator().next().getIp());
        // The management IP itself is taken from the L3 range as the interface's address.
        assertEquals(List.of(ip), usedIps(c[3]));
        // the management IP is on the host already: nothing is sent
        assertTrue(agent.commands(host).isEmpty());
    }

    @Test
    void changingTheManagementIpMovesTheManagementInterface() throws Exception {
        String[] c = defaultSwitchCluster();
        String host = addHost(c[0], nextLoopbackIp());
        String newIp = nextLoopbackIp();

        // Changing the management IP moves the interface's address to the new IP, and the old one
        // leaves the range.
        call("PUT", "/hosts/" + host, "{\"params\":{\"managementIp\":\"" + newIp + "\"}}");
        assertEquals(newIp, managementInterface(host).getUsedIps().iterator().next().getIp());
        assertEquals(List.of(newIp), usedIps(c[3]));
        assertTrue(agent.commands(host).isEmpty());
    }

    @Test
    void deletingAHostDetachesItsPortGroups() throws Exception {
        String cluster = cluster(), host = host(cluster), vs = vSwitch(), pg0 = portGroup(vs, 0), pg10 = portGroup(vs, 10);
        attachToCluster(vs, cluster);

        call("DELETE", "/hosts/" + host, null);
        assertNull(dbf.findByUuid(host, HostVO.class));
        Set<String> left = hostRefs(host);
        // Only the port group refs are checked here; the switch's own ref is not asserted.
        assertTrue(!left.contains(pg0) && !left.contains(pg10), left::toString);
    }

    @Test
    void deletingASwitchDeletesItsPortGroupsUplinksAndBondings() throws Exception {
        String cluster = cluster(), host = host(cluster), vs = vSwitch(), pg0 = portGroup(vs, 0), pg10 = portGroup(vs, 10);
        attachToCluster(vs, cluster);
        updateUplinkGroup(vs, host, nic(host, "eth1"));

        // Deleting the switch must also delete both port groups and clear the refs, the uplink row
        // and the bonding, putting eth1 back to noMaster.
        call("DELETE", "/l2-networks/" + vs, null);
        for (String l2 : List.of(vs, pg0, pg10)) {
            assertNull(dbf.findByUuid(l2, L2NetworkVO.class));
        }
        assertTrue(clusterRefs(cluster).isEmpty());
        assertTrue(hostRefs(host).isEmpty());
        assertNull(VirtualSwitchUtils.getUplinkGroup(vs, host));
        assertTrue(bondings(host).isEmpty());
        assertEquals("noMaster", nicType(host, "eth1"));
    }

    // ---- error paths ----

    @Test
    void portGroupNeedsAnExistingVirtualSwitch() throws Exception {
        String vs = vSwitch(), pg = portGroup(vs, 0);
        // An unknown switch uuid is refused at the API with 400.
        refused(400, "POST", "/l2-networks/port-groups", "{\"params\":{\"name\":\"pg\",\"zoneUuid\":\"zone\",\"vSwitchUuid\":\"noswitch\"}}");
        // A port group uuid passes the API check, but the service refuses it with 503 as not a
        // virtual switch and keeps no port group pointing at it.
        JsonObject err = refused(503, "POST", "/l2-networks/port-groups",
                "{\"params\":{\"name\":\"pg\",\"zoneUuid\":\"zone\",\"vSwitchUuid\":\"" + pg + "\"}}");
        assertTrue(err.toString().contains("is not a virtual switch"), err::toString);
        assertFalse(Q.New(L2PortGroupNetworkVO.class).eq(L2PortGroupNetworkVO_.vSwitchUuid, pg).isExists());
    }

    @Test
    void uplinkChangesAreRefused() throws Exception {
        String cluster = cluster(), host = host(cluster), vs = vSwitch();
        // the switch is not on the host: it has no uplink there
        JsonObject err = refused(503, "PUT", VS + "/" + vs + "/hosts/" + host + "/uplink-group/actions",
                "{\"updateVirtualSwitchUplinkGroup\":{\"slaveUuids\":[\"" + nic(host, "eth1") + "\"]}}");
        // Refused because no uplink row exists for the host, and no bonding was made.
        assertTrue(err.toString().contains("has no uplink"), err::toString);
        assertTrue(bondings(host).isEmpty());
        // An empty slave list is refused with 400.
        refused(400, "PUT", VS + "/" + vs + "/hosts/" + host + "/uplink-group/actions", "{\"updateVirtualSwitchUplinkGroup\":{\"slaveUuids\":[]}}");
        // A bonding name over 15 characters is refused, and no bonding name is recorded for the
        // switch.
        refused(400, "PUT", VS + "/" + vs + "/uplink-bondings/actions",
                "{\"updateVirtualSwitchUplinkBondings\":{\"bondingName\":\"a-name-over-15-chars\"}}");
        assertNull(VirtualSwitchUtils.getUplinkBondingName(vs));
    }
}
