/*
 * Boots the program once per JVM in a static initializer and gives every test class shared
 * helpers: REST calls with a timeout, builders for controllers, hosts, networks and nics, and two
 * recorders put on the cloud bus. The agent port is chosen and set as a system property before
 * Main.boot, so the booted program sends its controller calls to the AgentServer started right
 * after it. KvmAgent and ControllerCalls are registered on the bus under the ids of the services
 * they wrap; they record matching messages and then hand every message to the wrapped service, and
 * KvmAgent can answer a failure for chosen paths instead. All state here is static and shared, so
 * tests clear whatever failures they inject.
 */
package org.fenlario.network.ovn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import org.fenlario.boot.AgentServer;
import org.fenlario.boot.Main;
import org.fenlario.boot.RestServer;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.Service;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.Message;
import org.fenlario.header.network.l3.NormalIpRangeVO;
import org.fenlario.header.network.service.NetworkServiceProviderVO;
import org.fenlario.header.network.service.NetworkServiceProviderVO_;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.kvm.KVMHostService;
import org.springframework.context.ApplicationContext;
import org.springframework.http.HttpMethod;

/**
 * The program, booted once per JVM with the seed rows of ovn-seed.sql, its REST front and the OVN
 * controller agent stand-in on a free loopback port.
 */
final class OvnTestEnv {
    static final ApplicationContext ctx;
    static final RestServer rest;
    static final DatabaseFacade dbf;
    static final KvmAgent kvm;
    static final ControllerCalls controller;
    /**
     * Not final: disconnectedControllerRules stops this server and assigns a new one.
     */
    static HttpServer agent;
    /**
     * Runs the REST calls, so that a timed wait can be put on each one.
     */
    private static final ExecutorService callers = Executors.newCachedThreadPool();
    private static final Gson gson = new Gson();

    static {
        try {
            // Port 0 asks the OS for a free port; the socket is closed at the end of the try, so
            // the agent can bind that port.
            try (ServerSocket s = new ServerSocket(0)) {
                System.setProperty("Ovn.agentPort", String.valueOf(s.getLocalPort()));
            }
            // The seed script is resolved from the test classpath to a file path before boot.
            System.setProperty("seedFile", Paths.get(OvnTestEnv.class.getResource("/ovn-seed.sql").toURI()).toString());
            ctx = Main.boot();
            agent = AgentServer.start();
            rest = new RestServer(ctx);
            dbf = ctx.getBean(DatabaseFacade.class);
            kvm = new KvmAgent(ctx.getBean(KVMHostService.class), ctx.getBean(CloudBus.class));
            // Registered only after boot, once the KVM host service bean exists to be wrapped.
            ctx.getBean(CloudBus.class).registerService(kvm);
            controller = new ControllerCalls(ctx.getBean(OvnControllerManagerImpl.class));
            ctx.getBean(CloudBus.class).registerService(controller);
        } catch (Exception e) {
            // Any boot failure makes the class fail to load, so every test that touches it fails.
            throw new ExceptionInInitializerError(e);
        }
    }

    private OvnTestEnv() {
    }

    // a call that gets no answer within 30 seconds fails the test instead of hanging it
    private static Object call(String method, String path, String json) throws Throwable {
        try {
            // A TimeoutException from the timed get ends the test.
            return callers.submit(() -> rest.call(method, path, null, json)).get(30, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            // The cause is rethrown unwrapped, so refused can catch a RestServer.Answer directly.
            throw e.getCause();
        }
    }

    static JsonObject ok(String method, String path, String json) throws Throwable {
        // ok expects the answer body to be a JSON object; a refusal surfaces as the thrown Answer.
        return (JsonObject) call(method, path, json);
    }

    /** The error details of a call that must be refused (400) or fail (503). */
    static String refused(int status, String method, String path, String json) {
        // A refused or failed call surfaces as a thrown Answer whose body maps "error" to an
        // ErrorCode.
        RestServer.Answer a = assertThrows(RestServer.Answer.class, () -> call(method, path, json));
        String details = ((ErrorCode) ((Map<?, ?>) a.body).get("error")).getDetails();
        // The details are read before the status check, so a wrong status shows them in its
        // message.
        assertEquals(status, a.status, details);
        return details;
    }

    static String addController(String name, String... systemTags) throws Throwable {
        // The tags are written as a JSON array: no tags gives [], and "ovnNorthdProto::ssl" gives
        // ["ovnNorthdProto::ssl"].
        JsonObject inv = ok("POST", "/sdn-controllers", String.format(
                "{\"params\":{\"vendorType\":\"Ovn\",\"name\":\"%s\",\"ip\":\"127.0.0.1\"},\"systemTags\":%s}",
                name, gson.toJson(systemTags))).getAsJsonObject("inventory");
        return inv.get("uuid").getAsString();
    }

    /** A call body: the pairs under "params". */
    static String params(Object... kv) {
        // Takes the arguments as key, value pairs in order: params("mtu", 1450) gives
        // {"params":{"mtu":1450}}. An odd count throws ArrayIndexOutOfBoundsException, and a key
        // that is not a String throws ClassCastException.
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return gson.toJson(Map.of("params", m));
    }

    static void addHost(String ctl, String hostUuid, String... nics) throws Throwable {
        // Every host is added with the same vtep IP and netmask, which the host tests assert.
        ok("POST", "/sdn-controllers/" + ctl + "/hosts", params("hostUuid", hostUuid, "vSwitchType", "OvnDpdk",
                "nicNames", nics, "vtepIp", "127.0.0.2", "netmask", "255.0.0.0"));
    }

    /** The objects the OVN agent stand-in holds under a path, by uuid (or id, or vmNicUuid). */
    static Map<String, JsonObject> held(String path) {
        // Returns the map held inside AgentServer, creating an empty one for a path not yet used,
        // so removing an entry changes what the agent holds.
        return AgentServer.held.computeIfAbsent(path, p -> new ConcurrentHashMap<>());
    }

    /** An OvnDpdk L2 network under the controller, made through the REST front. */
    static String ovnL2(String ctl, String name) throws Throwable {
        return ok("POST", "/l2-networks/no-vlan", String.format("{\"params\":{\"name\":\"%s\",\"zoneUuid\":\"zone1\","
                + "\"vSwitchType\":\"OvnDpdk\"},\"systemTags\":[\"sdnControllerUuid::%s\"]}", name, ctl))
                .getAsJsonObject("inventory").get("uuid").getAsString();
    }

    /** An L3 network made through the REST front on a new OvnDpdk L2 network under the controller, then given an IPv4 range. */
    static String ovnL3(String ctl, String cidr) throws Throwable {
        String l3 = ok("POST", "/l3-networks", params("name", "net", "l2NetworkUuid", ovnL2(ctl, "sw"), "category", "Private"))
                .getAsJsonObject("inventory").get("uuid").getAsString();
        String prefix = cidr.substring(0, cidr.lastIndexOf('.') + 1);
        NormalIpRangeVO r = new NormalIpRangeVO();
        r.setUuid(Platform.getUuid());
        r.setName("r");
        r.setL3NetworkUuid(l3);
        r.setStartIp(prefix + "10");
        r.setEndIp(prefix + "200");
        r.setNetmask("255.255.255.0");
        r.setGateway(prefix + "1");
        r.setNetworkCidr(cidr);
        r.setIpVersion(4);
        r.setPrefixLen(24);
        // Persisted straight to the database, not through the REST front.
        dbf.persist(r);
        return l3;
    }

    /** A dpdkvhostuserclient nic of the seeded running VM on the L3 network. */
    static String dpdkNic(String l3) {
        // Every nic made here belongs to the seeded VM "vmRun" and has the same MAC; the internal
        // name uses the first six characters of the new uuid.
        VmNicVO nic = new VmNicVO();
        nic.setUuid(Platform.getUuid());
        nic.setVmInstanceUuid("vmRun");
        nic.setL3NetworkUuid(l3);
        nic.setMac("fa:00:00:00:01:01");
        nic.setInternalName("vnic-" + nic.getUuid().substring(0, 6));
        nic.setType("dpdkvhostuserclient");
        dbf.persist(nic);
        return nic.getUuid();
    }

    static String ovnProvider() {
        // The uuid of the network service provider of type "Ovn".
        return Q.New(NetworkServiceProviderVO.class).eq(NetworkServiceProviderVO_.type, "Ovn")
                .select(NetworkServiceProviderVO_.uuid).findValue();
    }

    static void waitFor(BooleanSupplier cond) throws InterruptedException {
        // Checks up to 100 times, 100 ms apart, about ten seconds in all; the final assert checks
        // once more after the loop.
        for (int i = 0; i < 100 && !cond.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(cond.getAsBoolean(), "condition not met within 10 seconds");
    }

    /**
     * The KVM agent as the bus reaches it: records each command, answers a failure for the paths in
     * failing, and leaves the rest to the host stand-in's agent service.
     */
    static class KvmAgent implements Service {
        record Call(String hostUuid, String path, JsonObject cmd, boolean noStatusCheck) {
        }

        /**
         * Copy-on-write and concurrent structures, so a test can read these while bus handlers add
         * to them.
         */
        final List<Call> calls = new CopyOnWriteArrayList<>();
        final Map<String, String> failing = new ConcurrentHashMap<>();
        private final Service real;
        private final CloudBus bus;

        KvmAgent(Service real, CloudBus bus) {
            this.real = real;
            this.bus = bus;
        }

        void forget(String hostUuid) {
            // Drops only this host's recorded calls; the other hosts' calls stay.
            calls.removeIf(c -> c.hostUuid().equals(hostUuid));
        }

        List<String> paths(String hostUuid) {
            return calls.stream().filter(c -> c.hostUuid().equals(hostUuid)).map(Call::path).collect(Collectors.toList());
        }

        // the last call of the path on the host
        Call last(String hostUuid, String path) {
            // Keeps the last match in recording order, or null when the host has no call of that
            // path.
            return calls.stream().filter(c -> c.hostUuid().equals(hostUuid) && c.path().equals(path))
                    .reduce((a, b) -> b).orElse(null);
        }

        /**
         * Reads the message's private noStatusCheck field by reflection; if the field is missing,
         * the IllegalStateException fails the handling of that message.
         */
        private static boolean noStatusCheck(KVMHostAsyncHttpCallMsg msg) {
            try {
                Field f = KVMHostAsyncHttpCallMsg.class.getDeclaredField("noStatusCheck");
                f.setAccessible(true);
                return f.getBoolean(msg);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg instanceof KVMHostAsyncHttpCallMsg) {
                KVMHostAsyncHttpCallMsg k = (KVMHostAsyncHttpCallMsg) msg;
                // The command is turned into a JSON tree, so tests assert on its fields by name.
                calls.add(new Call(k.getHostUuid(), k.getPath(), gson.toJsonTree(k.getCommand()).getAsJsonObject(), noStatusCheck(k)));
                String error = failing.get(k.getPath());
                // A path listed in failing gets a reply with success false and the given error
                // text, and the wrapped service never sees that message.
                if (error != null) {
                    KVMHostAsyncHttpCallReply reply = new KVMHostAsyncHttpCallReply();
                    reply.setResponse(String.format("{\"success\":false,\"error\":\"%s\"}", error));
                    bus.reply(msg, reply);
                    return;
                }
            }
            // Other messages, and KVM calls on paths that are not failing, go to the wrapped
            // service.
            real.handleMessage(msg);
        }

        @Override
        public String getId() {
            // Uses the wrapped service's id, so the bus routes messages meant for it here.
            return real.getId();
        }

        @Override
        public boolean start() {
            // Starting and stopping are left to the wrapped service.
            return true;
        }

        @Override
        public boolean stop() {
            return true;
        }
    }

    /** The OVN service as the bus reaches it: records each HTTP call to a controller's agent, then hands it on. */
    static class ControllerCalls implements Service {
        record Call(String controllerUuid, HttpMethod method, String path, JsonObject cmd) {
        }

        final List<Call> calls = new CopyOnWriteArrayList<>();
        private final Service real;

        ControllerCalls(Service real) {
            this.real = real;
        }

        // the calls of the path and method on the controller
        List<JsonObject> cmds(String ctl, HttpMethod method, String path) {
            return calls.stream().filter(c -> c.controllerUuid().equals(ctl) && c.method() == method && c.path().equals(path))
                    .map(Call::cmd).collect(Collectors.toList());
        }

        @Override
        public void handleMessage(Message msg) {
            // Only OVN controller HTTP calls are recorded; every message is then passed on
            // unchanged.
            if (msg instanceof OvnControllerAsyncHttpCallMsg) {
                OvnControllerAsyncHttpCallMsg c = (OvnControllerAsyncHttpCallMsg) msg;
                calls.add(new Call(c.getSdnControllerUuid(), c.getMethod(), c.getPath(), gson.toJsonTree(c.getCommand()).getAsJsonObject()));
            }
            real.handleMessage(msg);
        }

        @Override
        public String getId() {
            // Uses the wrapped manager's id, so its bus messages arrive here first.
            return real.getId();
        }

        @Override
        public boolean start() {
            return true;
        }

        @Override
        public boolean stop() {
            return true;
        }
    }
}
