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
import static org.fenlario.network.ovn.OvnTestEnv.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import org.fenlario.core.db.SQL;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.network.l3.L3NetworkHelper;
import org.fenlario.network.securitygroup.SecurityGroupHelper;
import org.junit.jupiter.api.Test;

class OvnNetworkJobsTest {
    private static final String SWITCHES = "/ovn/logical_switches";
    private static final String DHCP = "/ovn/dhcp_options";
    private static final String QOS = "/ovn/logical_ports/qos";

    private static String l2Of(String l3) {
        return dbf.findByUuid(l3, L3NetworkVO.class).getL2NetworkUuid();
    }

    private static String dhcpServices() {
        return new Gson().toJson(Map.of("params", Map.of("networkServices", Map.of(ovnProvider(), List.of("DHCP")))));
    }

    // create keeps the controller tag and makes the logical switch; delete takes it off the controller, then the records go
    @Test
    void logicalSwitchJobs() throws Throwable {
        String ctl = addController("ctl-switch");
        String l2 = ovnL2(ctl, "sw1");
        assertEquals(ctl, L3NetworkHelper.getSdnControllerUuidFromL2Uuid(l2));
        assertEquals("sw1", held(SWITCHES).get(l2).get("name").getAsString());

        ok("DELETE", "/l2-networks/" + l2, null);
        assertFalse(held(SWITCHES).containsKey(l2));
        assertNull(dbf.findByUuid(l2, L2NetworkVO.class));
    }

    // attaching DHCP pushes the options of the L3 network's range, a new MTU pushes them again, detaching deletes them
    @Test
    void dhcpJobs() throws Throwable {
        String l3 = ovnL3(addController("ctl-dhcp"), "127.2.0.0/24");
        String id = l3 + "-dhcpv4";
        ok("POST", "/l3-networks/" + l3 + "/network-services", dhcpServices());
        JsonObject opts = held(DHCP).get(id);
        assertEquals("127.2.0.0/24", opts.get("cidr").getAsString());
        assertEquals("127.2.0.1", opts.get("router").getAsString());

        held(DHCP).remove(id);
        ok("POST", "/l3-networks/" + l3 + "/mtu", params("mtu", 1450));
        waitFor(() -> held(DHCP).containsKey(id));

        ok("DELETE", "/l3-networks/" + l3 + "/network-services", dhcpServices());
        assertFalse(held(DHCP).containsKey(id));
        assertEquals(0L, (long) SQL.New("select count(r) from NetworkServiceL3NetworkRefVO r where r.l3NetworkUuid = :l3")
                .param("l3", l3).find());
    }

    // the QoS of a dpdkvhostuserclient nic is set on the controller and read back from it
    @Test
    void nicQosJob() throws Throwable {
        String nic = dpdkNic(ovnL3(addController("ctl-qos"), "127.3.0.0/24"));
        ok("PUT", "/vm-instances/nics/" + nic + "/qos", params("inboundBandwidth", 1000, "outboundBandwidth", 2000));
        assertEquals(1000, held(QOS).get(nic).get("inboundBandwidth").getAsLong());

        JsonObject qos = ok("GET", "/vm-instances/nics/" + nic + "/qos", null);
        assertEquals(1000, qos.get("inboundBandwidth").getAsLong());
        assertEquals(2000, qos.get("outboundBandwidth").getAsLong());
    }

    // reconnect connects again and syncs what the controller lost: its logical switches, DHCP options and nic QoS
    @Test
    void reconnectJob() throws Throwable {
        String ctl = addController("ctl-reconnect");
        String l3 = ovnL3(ctl, "127.4.0.0/24");
        String nic = dpdkNic(l3);
        ok("PUT", "/vm-instances/nics/" + nic + "/qos", params("inboundBandwidth", 3000));
        held(SWITCHES).remove(l2Of(l3));
        held(QOS).remove(nic);

        ok("PUT", "/sdn-controllers/" + ctl + "/reconnect", null);
        assertEquals("sw", held(SWITCHES).get(l2Of(l3)).get("name").getAsString());
        assertEquals("127.4.0.0/24", held(DHCP).get(l3 + "-dhcpv4").get("cidr").getAsString());
        assertEquals(3000, held(QOS).get(nic).get("inboundBandwidth").getAsLong());
    }

    // a security group under the controller keeps its tag, and is attached to an L3 network
    @Test
    void securityGroupJobs() throws Throwable {
        String ctl = addController("ctl-sg");
        String sg = ok("POST", "/security-groups", "{\"params\":{\"name\":\"sg\",\"vSwitchType\":\"OvnDpdk\"},"
                + "\"systemTags\":[\"sdnControllerUuid::" + ctl + "\"]}").getAsJsonObject("inventory").get("uuid").getAsString();
        assertEquals(ctl, SecurityGroupHelper.getSdnControllerUuid(sg));

        ok("POST", "/security-groups/" + sg + "/l3-networks/l3ovn", null);
        assertEquals(1L, (long) SQL.New("select count(r) from SecurityGroupL3NetworkRefVO r where r.securityGroupUuid = :sg")
                .param("sg", sg).find());
    }
}
