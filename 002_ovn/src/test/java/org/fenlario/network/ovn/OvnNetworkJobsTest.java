/*
 * Exercises the OVN network jobs (logical switches, DHCP options, nic QoS, controller reconnect,
 * dual-stack DHCP and the rules while a controller is not connected) by calling the REST front and
 * then inspecting what the agent server holds per path through held and what ControllerCalls
 * recorded. Networks come from ovnL2 and ovnL3, nics from dpdkNic, and IPv6 ranges from v6Range,
 * which write rows straight to the database. Some tests remove entries from held to make the
 * controller lose state and then check that a later action pushes them again. One test stops the
 * agent server and must restart it in a finally block, since the other tests depend on it.
 */
package org.fenlario.network.ovn;

import static org.fenlario.network.ovn.OvnTestEnv.addController;
import static org.fenlario.network.ovn.OvnTestEnv.dbf;
import static org.fenlario.network.ovn.OvnTestEnv.dpdkNic;
import static org.fenlario.network.ovn.OvnTestEnv.held;
import static org.fenlario.network.ovn.OvnTestEnv.ok;
import static org.fenlario.network.ovn.OvnTestEnv.ovnL2;
import static org.fenlario.network.ovn.OvnTestEnv.ovnL3;
import static org.fenlario.network.ovn.OvnTestEnv.ovnProvider;
import static org.fenlario.network.ovn.OvnTestEnv.params;
import static org.fenlario.network.ovn.OvnTestEnv.refused;
import static org.fenlario.network.ovn.OvnTestEnv.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import org.fenlario.boot.AgentServer;
import org.fenlario.core.Platform;
import org.fenlario.core.db.SQL;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.network.l3.NormalIpRangeVO;
import org.fenlario.network.l3.L3NetworkHelper;
import org.fenlario.sdnController.SdnControllerBase;
import org.fenlario.sdnController.header.SdnControllerStatus;
import org.fenlario.sdnController.header.SdnControllerVO;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class OvnNetworkJobsTest {
    /**
     * Agent server paths under which held keeps the pushed objects.
     */
    private static final String SWITCHES = "/ovn/logical_switches";
    private static final String DHCP = "/ovn/dhcp_options";
    private static final String QOS = "/ovn/logical_ports/qos";
    private static final String PORTS = "/ovn/logical_ports";

    private static String l2Of(String l3) {
        return dbf.findByUuid(l3, L3NetworkVO.class).getL2NetworkUuid();
    }

    /**
     * A network-services body naming the Ovn provider with DHCP; the same body attaches and
     * detaches the service.
     */
    private static String dhcpServices() {
        return new Gson().toJson(Map.of("params", Map.of("networkServices", Map.of(ovnProvider(), List.of("DHCP")))));
    }

    // create keeps the controller tag and makes the logical switch; delete takes it off the controller, then the records go
    @Test
    void logicalSwitchJobs() throws Throwable {
        String ctl = addController("ctl-switch");
        String l2 = ovnL2(ctl, "sw1");
        assertEquals(ctl, L3NetworkHelper.getSdnControllerUuidFromL2Uuid(l2));
        // The logical switch is held under the L2 network's uuid.
        assertEquals("sw1", held(SWITCHES).get(l2).get("name").getAsString());

        ok("DELETE", "/l2-networks/" + l2, null);
        assertFalse(held(SWITCHES).containsKey(l2));
        assertNull(dbf.findByUuid(l2, L2NetworkVO.class));
    }

    // attaching DHCP pushes the options of the L3 network's range, a new MTU pushes them again, detaching deletes them
    @Test
    void dhcpJobs() throws Throwable {
        String l3 = ovnL3(addController("ctl-dhcp"), "127.2.0.0/24");
        // DHCPv4 options are held under the L3 uuid with "-dhcpv4" appended.
        String id = l3 + "-dhcpv4";
        ok("POST", "/l3-networks/" + l3 + "/network-services", dhcpServices());
        JsonObject opts = held(DHCP).get(id);
        assertEquals("127.2.0.0/24", opts.get("cidr").getAsString());
        // The router is the range gateway that ovnL3 builds, the CIDR prefix plus "1".
        assertEquals("127.2.0.1", opts.get("router").getAsString());

        // Removing the held options first means their return can only come from the push the MTU
        // change makes.
        held(DHCP).remove(id);
        ok("POST", "/l3-networks/" + l3 + "/mtu", params("mtu", 1450));
        // Polled because that push may land after the MTU call has answered.
        waitFor(() -> held(DHCP).containsKey(id));

        ok("DELETE", "/l3-networks/" + l3 + "/network-services", dhcpServices());
        assertFalse(held(DHCP).containsKey(id));
        // Detaching also removes the service's ref rows for this L3 network.
        assertEquals(0L, (long) SQL.New("select count(r) from NetworkServiceL3NetworkRefVO r where r.l3NetworkUuid = :l3")
                .param("l3", l3).find());
    }

    // the QoS of a dpdkvhostuserclient nic is set on the controller and read back from it
    @Test
    void nicQosJob() throws Throwable {
        String nic = dpdkNic(ovnL3(addController("ctl-qos"), "127.3.0.0/24"));
        ok("PUT", "/vm-instances/nics/" + nic + "/qos", params("inboundBandwidth", 1000, "outboundBandwidth", 2000));
        assertEquals(1000, held(QOS).get(nic).get("inboundBandwidth").getAsLong());

        // The GET answers both bandwidths, though only the inbound one was checked on the agent.
        JsonObject qos = ok("GET", "/vm-instances/nics/" + nic + "/qos", null);
        assertEquals(1000, qos.get("inboundBandwidth").getAsLong());
        assertEquals(2000, qos.get("outboundBandwidth").getAsLong());
    }

    // reconnect connects again and syncs what the controller lost: its logical switches, DHCP options (as a sync, not
    // as the add of the L3 create), the logical ports of the VM nics and nic QoS
    @Test
    void reconnectJob() throws Throwable {
        String ctl = addController("ctl-reconnect");
        String l3 = ovnL3(ctl, "127.4.0.0/24");
        String nic = dpdkNic(l3);
        // QoS is set before the loss below, so the reconnect has a value to restore.
        ok("PUT", "/vm-instances/nics/" + nic + "/qos", params("inboundBandwidth", 3000));
        // Dropping the switch and the QoS from the agent leaves state that only the reconnect's
        // sync can restore.
        held(SWITCHES).remove(l2Of(l3));
        held(QOS).remove(nic);

        ok("PUT", "/sdn-controllers/" + ctl + "/reconnect", null);
        // "sw" is the L2 name that ovnL3 gives through ovnL2.
        assertEquals("sw", held(SWITCHES).get(l2Of(l3)).get("name").getAsString());
        assertEquals("127.4.0.0/24", held(DHCP).get(l3 + "-dhcpv4").get("cidr").getAsString());
        List<JsonObject> dhcp = OvnTestEnv.controller.cmds(ctl, HttpMethod.POST, DHCP);
        // Only this controller's DHCP posts are counted: the earlier one is not a sync, and the
        // one made by the reconnect is.
        assertEquals(List.of(false, true), dhcp.stream().map(c -> c.get("sync").getAsBoolean()).toList());
        // The newest logical-ports post on this controller, the one made by the reconnect.
        JsonObject ports = OvnTestEnv.controller.cmds(ctl, HttpMethod.POST, PORTS).getLast();
        assertTrue(ports.get("sync").getAsBoolean());
        assertEquals(nic, ports.getAsJsonArray("nics").get(0).getAsJsonObject().get("uuid").getAsString());
        assertEquals(3000, held(QOS).get(nic).get("inboundBandwidth").getAsLong());
    }

    /**
     * Builds an IPv6 range from a CIDR ending in "::/64": "fd00:6::/64" gives start fd00:6::10,
     * end fd00:6::ff and gateway fd00:6::1. The address mode is written by a separate update on
     * IpRangeVO after the persist.
     */
    private static void v6Range(String l3, String cidr, String mode) {
        NormalIpRangeVO r = new NormalIpRangeVO();
        r.setUuid(Platform.getUuid());
        r.setName(mode);
        r.setL3NetworkUuid(l3);
        r.setStartIp(cidr.replace("::/64", "::10"));
        r.setEndIp(cidr.replace("::/64", "::ff"));
        r.setGateway(cidr.replace("::/64", "::1"));
        r.setNetworkCidr(cidr);
        r.setIpVersion(6);
        r.setPrefixLen(64);
        dbf.persist(r);
        SQL.New("update IpRangeVO r set r.addressMode = :mode where r.uuid = :uuid").param("mode", mode).param("uuid", r.getUuid()).execute();
    }

    // a dual-stack L3 network gets DHCPv4 and DHCPv6 options, the latter never from a SLAAC range; detaching deletes both
    @Test
    void dualStackDhcpRules() throws Throwable {
        String l3 = ovnL3(addController("ctl-dhcp6"), "127.6.0.0/24");
        // Two IPv6 ranges; the SLAAC one must not become the DHCPv6 options.
        v6Range(l3, "fd00:6::/64", "SLAAC");
        v6Range(l3, "fd00:7::/64", "Stateless-DHCP");
        ok("POST", "/l3-networks/" + l3 + "/network-services", dhcpServices());
        assertEquals("127.6.0.0/24", held(DHCP).get(l3 + "-dhcpv4").get("cidr").getAsString());
        JsonObject v6 = held(DHCP).get(l3 + "-dhcpv6");
        // The DHCPv6 options come from the Stateless-DHCP range and are marked stateless.
        assertEquals("fd00:7::/64", v6.get("cidr").getAsString());
        assertTrue(v6.get("dhcp6Stateless").getAsBoolean());

        ok("DELETE", "/l3-networks/" + l3 + "/network-services", dhcpServices());
        assertFalse(held(DHCP).containsKey(l3 + "-dhcpv4"));
        assertFalse(held(DHCP).containsKey(l3 + "-dhcpv6"));
    }

    // while the controller is not connected, changes of its networks fail and leave the records as they were; a
    // reconnect that cannot reach the agent fails too, one that can makes it Connected again
    @Test
    void disconnectedControllerRules() throws Throwable {
        String ctl = addController("ctl-offline");
        String l3 = ovnL3(ctl, "127.5.0.0/24");
        String l2 = l2Of(l3);
        // Set directly, without going through the agent.
        new SdnControllerBase(dbf.findByUuid(ctl, SdnControllerVO.class)).changeSdnControllerStatus(SdnControllerStatus.Disconnected);

        // The L2 create is refused with 503 naming the controller, and no L2 row with that name
        // exists afterwards.
        String err = refused(503, "POST", "/l2-networks/no-vlan", "{\"params\":{\"name\":\"down2\",\"zoneUuid\":\"zone1\","
                + "\"vSwitchType\":\"OvnDpdk\"},\"systemTags\":[\"sdnControllerUuid::" + ctl + "\"]}");
        assertTrue(err.contains("ovn controller[uuid:" + ctl + "] is not connected"), err);
        assertTrue(SQL.New("select l.uuid from L2NetworkVO l where l.name = :name").param("name", "down2").list().isEmpty());
        refused(503, "POST", "/l3-networks", params("name", "down3", "l2NetworkUuid", l2, "category", "Private"));
        assertTrue(SQL.New("select l.uuid from L3NetworkVO l where l.name = :name").param("name", "down3").list().isEmpty());
        // The same query runs before and after, so the refused attach must leave the ref ids
        // exactly as they were.
        SQL refs = SQL.New("select r.id from NetworkServiceL3NetworkRefVO r where r.l3NetworkUuid = :l3").param("l3", l3);
        List<?> before = refs.list();
        refused(503, "POST", "/l3-networks/" + l3 + "/network-services", dhcpServices());
        assertEquals(before, refs.list());
        // A refused delete leaves the L2 row.
        refused(503, "DELETE", "/l2-networks/" + l2, null);
        assertNotNull(dbf.findByUuid(l2, L2NetworkVO.class));

        // Stopped with no delay, so the reconnect finds nothing listening at the controller's
        // address.
        OvnTestEnv.agent.stop(0);
        try {
            err = refused(503, "PUT", "/sdn-controllers/" + ctl + "/reconnect", null);
            assertTrue(err.contains("unable to connect to ovn controller[127.0.0.1]"), err);
        } finally {
            // A new server is started and the field reassigned, because a stopped HttpServer
            // cannot be started again.
            OvnTestEnv.agent = AgentServer.start();
        }
        // With the agent back, the reconnect succeeds and the status returns to Connected.
        ok("PUT", "/sdn-controllers/" + ctl + "/reconnect", null);
        assertEquals(SdnControllerStatus.Connected, dbf.findByUuid(ctl, SdnControllerVO.class).getStatus());
    }
}
