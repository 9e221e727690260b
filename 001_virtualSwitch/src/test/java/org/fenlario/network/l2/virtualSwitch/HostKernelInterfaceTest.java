package org.fenlario.network.l2.virtualSwitch;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import com.google.gson.*;
import org.fenlario.core.db.Q;
import org.fenlario.header.host.*;
import org.fenlario.network.l2.virtualSwitch.header.*;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs of the "virtualSwitch" service: host kernel interfaces. */
class HostKernelInterfaceTest extends VirtualSwitchTestBase {
    /**
     * Base path of the API: create is a POST to it, and batch, candidates and the per-uuid actions
     * hang below it.
     */
    static final String KI = "/l2-networks/virtual-switches/host-kernel-interfaces";
    String cluster, host, vs, pg, l3;

    /**
     * Runs before every test, so each test starts with new uuids and an empty range; the range end
     * is inclusive, as the one-address range of the batch failure test shows.
     */
    @BeforeEach
    void seed() throws Exception {
        cluster = cluster();
        host = host(cluster);
        vs = vSwitch();
        pg = portGroup(vs, 10);
        l3 = l3(pg, "127.0.1.10", "127.0.1.20");
    }

    /**
     * Reads only the first used IP, which is enough because each interface these tests create
     * holds one address.
     */
    static String ip(JsonObject inv) {
        return inv.getAsJsonArray("usedIps").get(0).getAsJsonObject().get("ip").getAsString();
    }

    // the addresses in one list of the command's interface, comma separated
    static String ips(JsonObject cmd, String list) {
        // An empty list yields an empty string, which is how the delete test sees that the command
        // has nothing left to set.
        List<String> ret = new ArrayList<>();
        cmd.getAsJsonArray("interfaces").get(0).getAsJsonObject().getAsJsonArray(list)
                .forEach(e -> ret.add(e.getAsJsonObject().get("ip").getAsString()));
        return String.join(",", ret);
    }

    /**
     * Posts one batch create for the given hosts on the seeded port group, with gson turning the
     * varargs into a JSON array; it returns the per-host results, each holding either an inventory
     * or an error.
     */
    JsonArray batch(String l3Uuid, String... hosts) throws Exception {
        return call("POST", KI + "/batch", String.format("{\"params\":{\"name\":\"b\",\"hostUuids\":%s,\"l2NetworkUuid\":\"%s\",\"l3NetworkUuid\":\"%s\"}}",
                gson.toJson(hosts), pg, l3Uuid)).getAsJsonArray("results");
    }

    /**
     * Reads the traffic types from the database rather than the API, so the delete test can see
     * that the rows went away with the interface.
     */
    static List<HostKernelInterfaceTrafficType> trafficTypes(String kiUuid) {
        return Q.New(HostKernelInterfaceTrafficTypeVO.class).select(HostKernelInterfaceTrafficTypeVO_.trafficType)
                .eq(HostKernelInterfaceTrafficTypeVO_.hostKernelInterfaceUuid, kiUuid).listValues();
    }

    @Test
    void createAllocatesIpAndSetsItOnTheHost() throws Exception {
        // A null required IP lets the service choose, and it picks the lowest free address of the
        // range, 127.0.1.10.
        JsonObject inv = createKernelInterface(host, pg, l3, null).getAsJsonObject("inventory");

        assertEquals("127.0.1.10", ip(inv));
        assertEquals(List.of("127.0.1.10"), usedIps(l3));
        HostKernelInterfaceVO vo = dbf.findByUuid(inv.get("uuid").getAsString(), HostKernelInterfaceVO.class);
        assertEquals(host, vo.getHostUuid());
        assertEquals("127.0.1.10", vo.getUsedIps().iterator().next().getIp());
        assertEquals(List.of(HostKernelInterfaceTrafficType.Storage), trafficTypes(vo.getUuid()));
        // The command gives the agent the port group, the switch's uplink eth0 and vlan 10, so the
        // host can build the tagged interface, with the new address in ipsToSet.
        JsonObject cmd = agent.lastCommand(host);
        JsonObject iface = cmd.getAsJsonArray("interfaces").get(0).getAsJsonObject();
        assertEquals(pg, iface.get("l2NetworkUuid").getAsString());
        assertEquals("eth0", iface.get("physicalInterface").getAsString());
        assertEquals(10, iface.get("vlanId").getAsInt());
        assertEquals("127.0.1.10", ips(cmd, "ipsToSet"));
    }

    @Test
    void updateMovesTheIpAndKeepsAnIpAlreadyHeld() throws Exception {
        String ki = uuid(createKernelInterface(host, pg, l3, null));
        String body = "{\"updateHostKernelInterface\":{\"name\":\"ki2\",\"requiredIp\":\"127.0.1.15\",\"netmask\":\"255.255.255.0\",\"trafficTypes\":[\"Migration\"]}}";

        JsonObject inv = call("PUT", KI + "/" + ki + "/actions", body).getAsJsonObject("inventory");
        assertEquals("ki2", inv.get("name").getAsString());
        assertEquals("127.0.1.15", ip(inv));
        assertEquals(List.of("127.0.1.15"), usedIps(l3));
        assertEquals(List.of(HostKernelInterfaceTrafficType.Migration), trafficTypes(ki));
        // A single command both sets the new address and removes the old one.
        assertEquals("127.0.1.15", ips(agent.lastCommand(host), "ipsToSet"));
        assertEquals("127.0.1.10", ips(agent.lastCommand(host), "ipsToRemove"));

        // the same IP and netmask again: kept, nothing allocated, nothing sent to the host
        int calls = agent.commands(host).size();
        // Compares the uuid of the used IP row, not just its address, to prove the row was kept
        // rather than freed and allocated again.
        String ipUuid = dbf.findByUuid(ki, HostKernelInterfaceVO.class).getUsedIps().iterator().next().getUuid();
        call("PUT", KI + "/" + ki + "/actions", body);
        assertEquals(ipUuid, dbf.findByUuid(ki, HostKernelInterfaceVO.class).getUsedIps().iterator().next().getUuid());
        // The command count is unchanged, so an unchanged IP and netmask send nothing to the host.
        assertEquals(calls, agent.commands(host).size());
    }

    @Test
    void batchCreateMakesOneInterfacePerHost() throws Exception {
        String host2 = host(cluster);
        // Two hosts in one batch get the two lowest free addresses; sets are compared because the
        // order of the results is not checked.
        JsonArray results = batch(l3, host, host2);

        Set<String> hosts = new HashSet<>();
        Set<String> ips = new HashSet<>();
        for (JsonElement r : results) {
            JsonObject inv = r.getAsJsonObject().getAsJsonObject("inventory");
            hosts.add(inv.get("hostUuid").getAsString());
            ips.add(ip(inv));
        }
        assertEquals(Set.of(host, host2), hosts);
        assertEquals(Set.of("127.0.1.10", "127.0.1.11"), ips);
        // Counting by port group shows that exactly two interfaces were stored, one per host.
        assertEquals(2L, Q.New(HostKernelInterfaceVO.class).eq(HostKernelInterfaceVO_.l2NetworkUuid, pg).count());
    }

    @Test
    void candidatesListTheInterfacesOfAnL2Network() throws Exception {
        String ki1 = uuid(createKernelInterface(host, pg, l3, null));
        String host2 = host(cluster);
        String ki2 = uuid(createKernelInterface(host2, pg, l3, null));
        // A third interface on the first host but on a vlan 20 port group, which the filter by L2
        // network must leave out.
        String ki3 = uuid(createKernelInterface(host, portGroup(vs, 20), l3, null));

        Set<String> found = new HashSet<>();
        // This GET passes a query string, so it goes through rest.call; the result is turned into
        // a JSON tree to read the inventories.
        gson.toJsonTree(rest.call("GET", KI + "/candidates", "l2NetworkUuid=" + pg, null)).getAsJsonObject().getAsJsonArray("inventories")
                .forEach(e -> found.add(e.getAsJsonObject().get("uuid").getAsString()));
        assertEquals(Set.of(ki1, ki2), found);

        // hosts given in the query string
        found.clear();
        // A repeated hostUuids parameter gives a list; filtering by both hosts finds all three
        // interfaces, whatever their port group.
        gson.toJsonTree(rest.call("GET", KI + "/candidates", "hostUuids=" + host + "&hostUuids=" + host2, null)).getAsJsonObject()
                .getAsJsonArray("inventories").forEach(e -> found.add(e.getAsJsonObject().get("uuid").getAsString()));
        assertEquals(Set.of(ki1, ki2, ki3), found);
    }

    @Test
    void deleteReturnsTheIpAndTakesItOffTheHost() throws Exception {
        String ki = uuid(createKernelInterface(host, pg, l3, null));

        // Deletes the interface and then checks the row, its used IP, its traffic type rows and
        // the command to the host.
        call("DELETE", KI + "/" + ki, null);
        assertNull(dbf.findByUuid(ki, HostKernelInterfaceVO.class));
        assertTrue(usedIps(l3).isEmpty());
        assertTrue(trafficTypes(ki).isEmpty());
        assertEquals("", ips(agent.lastCommand(host), "ipsToSet"));
        assertEquals("127.0.1.10", ips(agent.lastCommand(host), "ipsToRemove"));
    }

    @Test
    void reconnectingTheHostSetsItsInterfacesAgain() throws Exception {
        createKernelInterface(host, pg, l3, null);
        // Counted after the create, so the command sent by the reconnect can be told apart.
        int calls = agent.commands(host).size();

        JsonObject inv = call("PUT", "/hosts/" + host + "/reconnect", "{}").getAsJsonObject("inventory");
        assertEquals("Connected", inv.get("status").getAsString());
        // The reconnect adds exactly one command, which sets the stored address again.
        assertEquals(calls + 1, agent.commands(host).size());
        assertEquals("127.0.1.10", ips(agent.lastCommand(host), "ipsToSet"));

        // a failed refresh does not keep the host from connecting
        agent.failHosts.add(host);
        assertEquals("Connected", call("PUT", "/hosts/" + host + "/reconnect", "{}").getAsJsonObject("inventory").get("status").getAsString());
        assertEquals(calls + 2, agent.commands(host).size());
    }

    @Test
    void createOnADisconnectedHostOnlyWritesTheDatabase() throws Exception {
        // Marks the host Disconnected directly in the database, without going through the API.
        HostVO vo = dbf.findByUuid(host, HostVO.class);
        vo.setStatus(HostStatus.Disconnected);
        dbf.update(vo);

        assertEquals("127.0.1.10", ip(createKernelInterface(host, pg, l3, null).getAsJsonObject("inventory")));
        // The address is still allocated and stored, but the agent got no command at all.
        assertTrue(agent.commands(host).isEmpty());
    }

    // ---- error paths ----

    @Test
    void deleteReportsAFailedAgent() throws Exception {
        String ki = uuid(createKernelInterface(host, pg, l3, null));
        agent.failHosts.add(host);
        // A delete the agent refuses fails with 503, and the message names the failed delete.
        JsonObject err = refused(503, "DELETE", KI + "/" + ki, null);
        assertTrue(err.toString().contains("failed to delete hostKernelInterface"), err::toString);
    }

    @Test
    void createFailsOnATakenIpAndRollsBackWhenTheAgentFails() throws Exception {
        createKernelInterface(host, pg, l3, "127.0.1.12");
        String host2 = host(cluster);
        // A second host asking for the address the first interface holds is refused, and no
        // interface row is written for it.
        JsonObject err = refused(503, "POST", KI, kernelInterfaceBody(host2, pg, l3, "127.0.1.12"));
        assertTrue(err.toString().contains("already used"), err::toString);
        assertFalse(Q.New(HostKernelInterfaceVO.class).eq(HostKernelInterfaceVO_.hostUuid, host2).isExists());

        agent.failHosts.add(host2);
        err = refused(503, "POST", KI, kernelInterfaceBody(host2, pg, l3, "127.0.1.13"));
        assertTrue(err.toString().contains("agent says no"), err::toString);
        assertFalse(Q.New(HostKernelInterfaceVO.class).eq(HostKernelInterfaceVO_.hostUuid, host2).isExists());
        assertEquals(List.of("127.0.1.12"), usedIps(l3));
    }

    @Test
    void updateToATakenIpChangesNothing() throws Exception {
        createKernelInterface(host, pg, l3, "127.0.1.12");
        String ki = uuid(createKernelInterface(host(cluster), pg, l3, "127.0.1.13"));

        // The update asks for the address the other interface holds; once refused, the name and
        // the old address must be unchanged.
        refused(503, "PUT", KI + "/" + ki + "/actions",
                "{\"updateHostKernelInterface\":{\"name\":\"ki2\",\"requiredIp\":\"127.0.1.12\",\"netmask\":\"255.255.255.0\"}}");
        HostKernelInterfaceVO vo = dbf.findByUuid(ki, HostKernelInterfaceVO.class);
        assertEquals("ki", vo.getName());
        assertEquals("127.0.1.13", vo.getUsedIps().iterator().next().getIp());
        // Compared as a set because the order of the used IPs is not checked.
        assertEquals(Set.of("127.0.1.12", "127.0.1.13"), new HashSet<>(usedIps(l3)));
    }

    @Test
    void batchCreateReportsAFailedHostAndGoesOn() throws Exception {
        String l3One = l3(pg, "127.0.2.10", "127.0.2.10");
        JsonArray results = batch(l3One, host, host(cluster));

        // Both hosts get a result; exactly one holds an error, and the batch neither stops nor
        // undoes the host that succeeded.
        assertEquals(2, results.size());
        long failed = 0;
        for (JsonElement r : results) {
            failed += r.getAsJsonObject().has("error") ? 1 : 0;
        }
        assertEquals(1, failed);
        assertEquals(List.of("127.0.2.10"), usedIps(l3One));
        assertEquals(1L, Q.New(HostKernelInterfaceVO.class).eq(HostKernelInterfaceVO_.l3NetworkUuid, l3One).count());
    }

    @Test
    void apiParamsAreChecked() throws Exception {
        // Each call is refused with 400 before any work is done: an unknown host, a create without
        // a name, an empty host list, one unknown host among known ones, and an update of an
        // interface that does not exist.
        refused(400, "POST", KI, kernelInterfaceBody("nohost", pg, l3, null));
        refused(400, "POST", KI, String.format(
                "{\"params\":{\"hostUuid\":\"%s\",\"l2NetworkUuid\":\"%s\",\"l3NetworkUuid\":\"%s\"}}", host, pg, l3));
        refused(400, "POST", KI + "/batch", String.format(
                "{\"params\":{\"name\":\"b\",\"hostUuids\":[],\"l2NetworkUuid\":\"%s\",\"l3NetworkUuid\":\"%s\"}}", pg, l3));
        refused(400, "POST", KI + "/batch", String.format(
                "{\"params\":{\"name\":\"b\",\"hostUuids\":[\"%s\",\"nohost\"],\"l2NetworkUuid\":\"%s\",\"l3NetworkUuid\":\"%s\"}}", host, pg, l3));
        refused(400, "PUT", KI + "/nointerface/actions", "{\"updateHostKernelInterface\":{\"name\":\"x\"}}");
        // deleting what is not there succeeds
        assertTrue(call("DELETE", KI + "/nointerface", null).get("success").getAsBoolean());
    }
}
