/*
 * Shared fixture for the virtual switch tests. A static initializer boots the application once per
 * JVM, wraps it in a RestServer and registers Agent on the cloud bus with id "host", so KVM agent
 * calls pass through it. Tests seed clusters, hosts with NICs and L3 networks straight into the
 * database. They then create virtual switches, port groups and kernel interfaces through the REST
 * helpers call and refused. Agent records each call and either forwards it to the real
 * KVMHostService or answers with a failure for hosts in failHosts, and tests read the recorded
 * commands with commands and lastCommand.
 */
package org.fenlario.network.l2.virtualSwitch;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.*;
import org.fenlario.boot.Main;
import org.fenlario.boot.RestServer;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.Service;
import org.fenlario.header.cluster.ClusterVO;
import org.fenlario.header.host.*;
import org.fenlario.header.message.Message;
import org.fenlario.header.network.l3.*;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.kvm.*;
import org.fenlario.network.hostNetworkInterface.*;
import org.springframework.context.ApplicationContext;

/** Boots the program once per JVM and gives the tests the REST front, the database and a watched KVM agent. */
abstract class VirtualSwitchTestBase {
    static final Gson gson = new Gson();
    static final ApplicationContext ctx;
    static final RestServer rest;
    static final DatabaseFacade dbf;
    static final Agent agent = new Agent();
    /**
     * Last octet of the next loopback management IP; it starts at 10 and is shared by every
     * subclass because it is static.
     */
    private static int ipCounter = 10;

    static {
        try {
            ctx = Main.boot();
            rest = new RestServer(ctx);
            dbf = ctx.getBean(DatabaseFacade.class);
            // The real service is set before the agent is registered, because handleMessage
            // forwards to it as soon as the bus delivers a message.
            agent.real = ctx.getBean(KVMHostService.class);
            ctx.getBean(CloudBus.class).registerService(agent);
        } catch (Exception e) {
            // A boot failure makes the class fail to load, so every test that uses the base errors
            // out instead of running on a half-built context.
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Service "host" in front of the stand-in agent: records the calls, and fails them for the hosts in failHosts. */
    static class Agent implements Service {
        KVMHostService real;
        /**
         * Guarded by synchronizing on the list itself, because the bus may add calls on its own
         * threads while a test reads them.
         */
        final List<KVMHostAsyncHttpCallMsg> calls = new ArrayList<>();
        /**
         * A concurrent set, so a test can add a host while handleMessage checks membership on a
         * bus thread.
         */
        final Set<String> failHosts = ConcurrentHashMap.newKeySet();

        public String getId() {
            return "host";
        }

        public boolean start() {
            return true;
        }

        public boolean stop() {
            return true;
        }

        public void handleMessage(Message msg) {
            // Only KVMHostAsyncHttpCallMsg is expected here; any other message type throws
            // ClassCastException.
            KVMHostAsyncHttpCallMsg kmsg = (KVMHostAsyncHttpCallMsg) msg;
            synchronized (calls) {
                // The call is recorded before the failure check, so commands sent to failing hosts
                // still show up in commands.
                calls.add(kmsg);
            }
            if (!failHosts.contains(kmsg.getHostUuid())) {
                real.handleMessage(msg);
                return;
            }
            // No request reaches the real agent. The bus reply itself carries no error, and the
            // failure is only in the response JSON, so the caller sees an agent-level refusal.
            KVMHostAsyncHttpCallReply reply = new KVMHostAsyncHttpCallReply();
            reply.setResponse("{\"success\":false,\"error\":\"agent says no\"}");
            ctx.getBean(CloudBus.class).reply(msg, reply);
        }

        /** The commands sent to a host, as JSON. */
        List<JsonObject> commands(String hostUuid) {
            List<JsonObject> ret = new ArrayList<>();
            synchronized (calls) {
                // Keeps the calls of one host in arrival order and turns each command into a JSON
                // tree through Gson.
                calls.stream().filter(c -> hostUuid.equals(c.getHostUuid()))
                        .forEach(c -> ret.add(gson.toJsonTree(c.getCommand()).getAsJsonObject()));
            }
            return ret;
        }

        JsonObject lastCommand(String hostUuid) {
            List<JsonObject> cmds = commands(hostUuid);
            // With no command recorded for the host, get(-1) throws IndexOutOfBoundsException.
            return cmds.get(cmds.size() - 1);
        }
    }

    static JsonObject call(String method, String path, String json) throws Exception {
        try {
            // A normal return gives the result. A RestServer.Answer with status 200 also counts as
            // success and its body is returned, while any other status fails the test with the
            // status and the JSON body.
            return gson.toJsonTree(rest.call(method, path, null, json)).getAsJsonObject();
        } catch (RestServer.Answer a) {
            if (a.status != 200) {
                throw new AssertionError(a.status + " " + gson.toJson(a.body), a);
            }
            return gson.toJsonTree(a.body).getAsJsonObject();
        }
    }

    /** Calls and expects a refusal with the given status; returns the error. */
    static JsonObject refused(int status, String method, String path, String json) {
        // assertThrows fails the test if the call returns normally. The result is the "error"
        // member of the body, which is null when the body has none.
        RestServer.Answer a = assertThrows(RestServer.Answer.class, () -> rest.call(method, path, null, json));
        assertEquals(status, a.status, () -> gson.toJson(a.body));
        return gson.toJsonTree(a.body).getAsJsonObject().getAsJsonObject("error");
    }

    static String uuid(JsonObject answer) {
        // Reads inventory.uuid; an answer with no inventory member throws NullPointerException.
        return answer.getAsJsonObject("inventory").get("uuid").getAsString();
    }

    // ---- seeds: rows the host owns ----

    static String cluster() {
        ClusterVO c = new ClusterVO();
        c.setUuid(Platform.getUuid());
        c.setName("cluster");
        c.setZoneUuid("zone");
        c.setHypervisorType("KVM");
        // Seeded rows go straight to the database, all in zone "zone", which the API helpers below
        // also use.
        dbf.persist(c);
        return c.getUuid();
    }

    /** A connected host on a loopback management IP, with NICs eth0..eth2. */
    static String host(String clusterUuid) {
        HostVO h = new HostVO();
        h.setUuid(Platform.getUuid());
        h.setName("host");
        h.setClusterUuid(clusterUuid);
        h.setZoneUuid("zone");
        h.setManagementIp(nextLoopbackIp());
        h.setHypervisorType("KVM");
        h.setStatus(HostStatus.Connected);
        dbf.persist(h);
        for (String n : new String[]{"eth0", "eth1", "eth2"}) {
            HostNetworkInterfaceVO nic = new HostNetworkInterfaceVO();
            nic.setUuid(Platform.getUuid());
            nic.setHostUuid(h.getUuid());
            nic.setInterfaceName(n);
            nic.setInterfaceType("noMaster");
            dbf.persist(nic);
        }
        return h.getUuid();
    }

    /**
     * Synchronized so that two callers never read the same counter value.
     */
    static synchronized String nextLoopbackIp() {
        return "127.0.0." + ipCounter++;
    }

    static String nic(String hostUuid, String name) {
        // Looks up the UUID of one NIC seeded by host, for example nic(h, "eth1").
        return Q.New(HostNetworkInterfaceVO.class).select(ResourceVO_.uuid).eq(HostNetworkInterfaceVO_.hostUuid, hostUuid)
                .eq(HostNetworkInterfaceVO_.interfaceName, name).findValue();
    }

    /** An L3 network on the L2 network with one IPv4 range startIp..endIp (addresses only recorded, never called). */
    static String l3(String l2Uuid, String startIp, String endIp) {
        L3NetworkVO l3 = new L3NetworkVO();
        l3.setUuid(Platform.getUuid());
        l3.setName("l3");
        l3.setL2NetworkUuid(l2Uuid);
        l3.setZoneUuid("zone");
        dbf.persist(l3);
        NormalIpRangeVO r = new NormalIpRangeVO();
        r.setUuid(Platform.getUuid());
        r.setL3NetworkUuid(l3.getUuid());
        r.setStartIp(startIp);
        r.setEndIp(endIp);
        // Every seeded range has the same /24 netmask and gateway 127.0.1.1.
        r.setNetmask("255.255.255.0");
        r.setGateway("127.0.1.1");
        r.setIpVersion(4);
        dbf.persist(r);
        return l3.getUuid();
    }

    static List<String> usedIps(String l3Uuid) {
        // The addresses already allocated on the L3 network, used to check kernel interface IP
        // allocation.
        return Q.New(UsedIpVO.class).select(UsedIpVO_.ip).eq(UsedIpVO_.l3NetworkUuid, l3Uuid).listValues();
    }

    // ---- resources of the part, made through its API ----

    static String vSwitch() throws Exception {
        // Uses eth0, the first NIC that host seeds on each host.
        return uuid(call("POST", "/l2-networks/virtual-switches",
                "{\"params\":{\"name\":\"vs\",\"zoneUuid\":\"zone\",\"physicalInterface\":\"eth0\"}}"));
    }

    static String portGroup(String vSwitchUuid, int vlanId) throws Exception {
        // vlanId is used twice, once to name the group: vlan 100 gives "pg100".
        return uuid(call("POST", "/l2-networks/port-groups", String.format(
                "{\"params\":{\"name\":\"pg%d\",\"zoneUuid\":\"zone\",\"vSwitchUuid\":\"%s\",\"vlanId\":%d}}", vlanId, vSwitchUuid, vlanId)));
    }

    static String kernelInterfaceBody(String hostUuid, String l2Uuid, String l3Uuid, String requiredIp) {
        // A null requiredIp leaves the key out. Otherwise the key is inserted with its trailing
        // comma before trafficTypes, so the JSON is well formed either way.
        return String.format("{\"params\":{\"name\":\"ki\",\"hostUuid\":\"%s\",\"l2NetworkUuid\":\"%s\",\"l3NetworkUuid\":\"%s\",%s\"trafficTypes\":[\"Storage\"]}}",
                hostUuid, l2Uuid, l3Uuid, requiredIp == null ? "" : "\"requiredIp\":\"" + requiredIp + "\",");
    }

    static JsonObject createKernelInterface(String hostUuid, String l2Uuid, String l3Uuid, String requiredIp) throws Exception {
        // Goes through call, so any status other than 200 fails the test.
        return call("POST", "/l2-networks/virtual-switches/host-kernel-interfaces", kernelInterfaceBody(hostUuid, l2Uuid, l3Uuid, requiredIp));
    }
}
