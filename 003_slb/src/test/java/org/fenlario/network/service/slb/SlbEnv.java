/*
 * Boots the program once when the class loads and records every appliance agent call. It wraps the
 * "vmInstance" service so a test can make a call fail or hold it until a latch opens. It then
 * creates three shared /24 networks and an image row. Its helpers build offerings, groups,
 * instances and load balancers through the REST front, or write rows straight to the database.
 * Other helpers run asynchronous jobs and poll for conditions. Tests build every call key as the
 * VM uuid and agent path separated by one space.
 */
package org.fenlario.network.service.slb;

import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import org.fenlario.boot.Main;
import org.fenlario.boot.RestServer;
import org.fenlario.compute.vm.VmInstanceManagerImpl;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.Service;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.Message;
import org.fenlario.header.network.l3.L3NetworkCategory;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.network.l3.NormalIpRangeVO;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.network.service.lb.LoadBalancerBackend;
import org.fenlario.network.service.lb.LoadBalancerListenerVO;
import org.fenlario.network.service.lb.LoadBalancerManager;
import org.fenlario.network.service.lb.LoadBalancerStruct;
import org.fenlario.network.service.lb.LoadBalancerType;
import org.fenlario.network.service.lb.LoadBalancerVO;
import org.fenlario.network.service.vip.VipVO;
import org.fenlario.network.service.virtualrouter.VirtualRouterAsyncHttpCallMsg;
import org.fenlario.network.service.virtualrouter.VirtualRouterAsyncHttpCallReply;
import org.springframework.context.ConfigurableApplicationContext;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The program, booted once per JVM, with the host rows every test shares and the calls the tests make. */
final class SlbEnv {
    /**
     * Set once in the static block; every test in the JVM shares this context and its database.
     */
    static final ConfigurableApplicationContext ctx;
    static final DatabaseFacade dbf;
    static final RestServer rest;
    /** "vm uuid path" of each appliance VM agent call, as the "vmInstance" service gets them */
    static final List<String> agentCalls = new CopyOnWriteArrayList<>();
    /** "vm uuid path" of the agent calls that wait (up to five seconds) for {@link #agentRelease}, or that fail */
    static final Set<String> heldCalls = ConcurrentHashMap.newKeySet(), failedCalls = ConcurrentHashMap.newKeySet();
    /**
     * The count starts at 0, so held calls go on at once until a test installs a fresh latch with
     * count 1. The field is volatile so the handler thread sees the replacement.
     */
    static volatile CountDownLatch agentRelease = new CountDownLatch(0);
    /** management 192.168.10.0/24, front end (public) 10.0.1.0/24, backend 172.16.1.0/24 */
    static final String mgmtL3, frontL3, backL3, image;
    private static final Gson gson = new Gson();
    private static int lastVip = 100;

    static {
        try {
            // the start-up upgrade runs on the rows of slb-upgrade-seed.sql
            System.setProperty("seedFile", Paths.get(SlbEnv.class.getResource("/slb-upgrade-seed.sql").toURI()).toString());
            System.setProperty("LoadBalancer.upgradeLbServerGroup", "true");
            ctx = Main.boot();
            dbf = ctx.getBean(DatabaseFacade.class);
            rest = new RestServer(ctx);
            // The real VM instance service is wrapped; the wrapper reports the real service's id,
            // so bus traffic for that id reaches the wrapper first.
            Service vms = ctx.getBean(VmInstanceManagerImpl.class);
            ctx.getBean(CloudBus.class).registerService(new AgentCalls(vms));
        } catch (Exception e) {
            // The class then fails to initialise, and each later use in the same JVM fails with
            // NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
        // This runs after the boot because l3 writes through dbf.
        mgmtL3 = l3("mgmt", L3NetworkCategory.Private, "192.168.10", 10, 200);
        frontL3 = l3("front", L3NetworkCategory.Public, "10.0.1", 10, 200);
        backL3 = l3("back", L3NetworkCategory.Private, "172.16.1", 10, 200);
        image = image();
    }

    private SlbEnv() {
    }

    /** An L3 network with one IPv4 range prefix.first .. prefix.last, gateway prefix.1. */
    static String l3(String name, L3NetworkCategory category, String prefix, int first, int last) {
        L3NetworkVO l3 = new L3NetworkVO();
        l3.setUuid(Platform.getUuid());
        l3.setName(name);
        l3.setType("L3BasicNetwork");
        l3.setCategory(category);
        dbf.persist(l3);
        NormalIpRangeVO r = new NormalIpRangeVO();
        r.setUuid(Platform.getUuid());
        r.setName(name);
        r.setL3NetworkUuid(l3.getUuid());
        r.setIpVersion(4);
        r.setStartIp(prefix + "." + first);
        r.setEndIp(prefix + "." + last);
        r.setNetmask("255.255.255.0");
        r.setGateway(prefix + ".1");
        r.setNetworkCidr(prefix + ".0/24");
        r.setPrefixLen(24);
        dbf.persist(r);
        return l3.getUuid();
    }

    /**
     * An image row that holds only a uuid and the name "vyos".
     */
    static String image() {
        ImageVO img = new ImageVO();
        img.setUuid(Platform.getUuid());
        img.setName("vyos");
        dbf.persist(img);
        return img.getUuid();
    }

    /** {"key": {k1: v1, ...}} */
    static String body(String key, Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return gson.toJson(Map.of(key, m));
    }

    /**
     * For routes that must give a JSON object. A RestServer.Answer thrown by the front, whether a
     * refusal or not, becomes an AssertionError that shows the status and body.
     */
    static JsonObject call(String method, String path, String json) throws Exception {
        try {
            return (JsonObject) rest.call(method, path, null, json);
        } catch (RestServer.Answer a) {
            throw new AssertionError(method + " " + path + " answered " + a.status + " " + gson.toJson(a.body));
        }
    }

    /**
     * Unlike call, an Answer is not caught and reaches the test as it is.
     */
    static JsonObject query(String path, String rawQuery) throws Exception {
        return (JsonObject) rest.call("GET", path, rawQuery, null);
    }

    /** The answer the REST front gives itself: a refusal, or a success no service is asked for. */
    static RestServer.Answer frontAnswer(String method, String path, String json) {
        // assertThrows fails the test if rest.call returns normally, so only front-produced
        // answers pass, including a 200 for a delete of something already gone.
        return assertThrows(RestServer.Answer.class, () -> rest.call(method, path, null, json));
    }

    /**
     * The body is expected to map "error" to an ErrorCode. Both the status and the detail
     * substring must match, and the failure message shows the actual status and details.
     */
    static void assertRefused(int status, String detailsPart, String method, String path, String json) {
        RestServer.Answer a = frontAnswer(method, path, json);
        String details = ((ErrorCode) ((Map<?, ?>) a.body).get("error")).getDetails();
        assertTrue(a.status == status && details.contains(detailsPart), a.status + " " + details);
    }

    /**
     * Fixed sizing: 1 CPU, 1024 memory, zone "zone1"; the uuid is read from the returned
     * inventory.
     */
    static String offering(String mgmt, String img) throws Exception {
        return call("POST", "/instance-offerings/slb", body("params", "name", "o", "cpuNum", 1, "memorySize", 1024,
                "managementNetworkUuid", mgmt, "imageUuid", img, "zoneUuid", "zone1"))
                .getAsJsonObject("inventory").get("uuid").getAsString();
    }

    /**
     * Backend uuids are sent exactly as given, duplicates included, so tests can check how
     * repeated or front-end entries are handled.
     */
    static String group(String name, String offering, String front, String... backs) throws Exception {
        return call("POST", "/load-balancers/slb/groups", body("params", "name", name, "slbOfferingUuid", offering,
                "frontEndL3NetworkUuid", front, "backendL3NetworkUuids", java.util.List.of(backs)))
                .getAsJsonObject("inventory").get("uuid").getAsString();
    }

    /**
     * Each call takes a new VIP address on the shared front network, so load balancers from
     * different tests do not collide.
     */
    static String lb(String group) {
        return lb(group, frontL3, nextVipIp());
    }

    static String nextVipIp() {
        return "10.0.1." + ++lastVip;
    }

    /**
     * Written straight to the database, so no host VIP logic runs.
     */
    static String vip(String l3, String ip) {
        VipVO vip = new VipVO();
        vip.setUuid(Platform.getUuid());
        vip.setName("lb-vip");
        vip.setIp(ip);
        vip.setL3NetworkUuid(l3);
        vip.setNetmask("255.255.255.0");
        dbf.persist(vip);
        return vip.getUuid();
    }

    /** A user VM with one nic on the L3 network; the nic's uuid. */
    static String userNic(String l3, String ip) {
        VmInstanceVO vm = new VmInstanceVO();
        vm.setUuid(Platform.getUuid());
        vm.setName("user-vm");
        vm.setType("UserVM");
        dbf.persist(vm);
        VmNicVO nic = new VmNicVO();
        nic.setUuid(Platform.getUuid());
        nic.setVmInstanceUuid(vm.getUuid());
        nic.setL3NetworkUuid(l3);
        nic.setIp(ip);
        nic.setIpVersion(4);
        dbf.persist(nic);
        return nic.getUuid();
    }

    /** The load balancer rows the host's load balancer service would write: its VIP, the LB, one listener. */
    static String lb(String group, String vipL3, String vipIp) {
        SlbLoadBalancerVO lb = new SlbLoadBalancerVO();
        lb.setUuid(Platform.getUuid());
        lb.setName("lb");
        lb.setVipUuid(vip(vipL3, vipIp));
        lb.setType(LoadBalancerType.SLB);
        lb.setSlbGroupUuid(group);
        dbf.persist(lb);
        LoadBalancerListenerVO l = new LoadBalancerListenerVO();
        l.setUuid(Platform.getUuid());
        l.setName("http");
        l.setLoadBalancerUuid(lb.getUuid());
        l.setProtocol("tcp");
        l.setLoadBalancerPort(80);
        l.setInstancePort(8080);
        dbf.persist(l);
        return lb.getUuid();
    }

    /**
     * Goes through the REST front, so the instance start flows run, including the refresh that
     * sends the group's listeners.
     */
    static String instance(String group, String name) throws Exception {
        return call("POST", "/load-balancers/slb/instances", body("params", "name", name, "slbGroupUuid", group))
                .getAsJsonObject("inventory").get("uuid").getAsString();
    }

    /** The load balancer backend of provider "SLB", as the host's load balancer service finds it. */
    static LoadBalancerBackend slbBackend() {
        // orElseThrow raises NoSuchElementException if no backend reports provider "SLB".
        return ctx.getBeansOfType(LoadBalancerBackend.class).values().stream()
                .filter(b -> "SLB".equals(b.getNetworkServiceProviderType())).findFirst().orElseThrow();
    }

    static LoadBalancerStruct struct(String lbUuid) {
        return ctx.getBean(LoadBalancerManager.class).makeStruct(dbf.findByUuid(lbUuid, LoadBalancerVO.class));
    }

    /** Runs an asynchronous job; null when it succeeded, else its error. */
    static ErrorCode run(Consumer<Completion> job) throws Exception {
        CompletableFuture<ErrorCode> done = new CompletableFuture<>();
        job.accept(new Completion() {
            @Override
            public void success() {
                done.complete(null);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                done.complete(errorCode);
            }
        });
        return done.get(30, TimeUnit.SECONDS);
    }

    /** The "vmInstance" service as the bus reaches it: records each agent call, then hands the message on. */
    private static class AgentCalls implements Service {
        private final Service real;

        AgentCalls(Service real) {
            this.real = real;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg instanceof VirtualRouterAsyncHttpCallMsg) {
                VirtualRouterAsyncHttpCallMsg m = (VirtualRouterAsyncHttpCallMsg) msg;
                // This key format is the one tests put into failedCalls and heldCalls and look up
                // in agentCalls.
                String call = m.getVmInstanceUuid() + " " + m.getPath();
                agentCalls.add(call);
                // Failure is checked before holding, so a call in both sets fails at once without
                // waiting, and the real service never sees it.
                if (failedCalls.contains(call)) {
                    VirtualRouterAsyncHttpCallReply reply = new VirtualRouterAsyncHttpCallReply();
                    reply.setError(Platform.operr("agent of %s is down", m.getVmInstanceUuid()));
                    ctx.getBean(CloudBus.class).reply(msg, reply);
                    return;
                }
                if (heldCalls.contains(call)) {
                    try {
                        // The result of await is ignored: after five seconds a held call goes on
                        // even if the latch was never released.
                        agentRelease.await(5, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        // The interrupt flag is restored and the message still goes to the real
                        // service.
                        Thread.currentThread().interrupt();
                    }
                }
            }
            real.handleMessage(msg);
        }

        @Override
        public String getId() {
            // The real id is returned so the wrapper takes the place of the wrapped service on the
            // bus.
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

    /** Waits up to ten seconds for the condition. */
    static void await(String what, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean(), what);
    }

    /** A load balancer created through the host's API. */
    static String createLb(String name, String vip, String... systemTags) throws Exception {
        String b = gson.toJson(Map.of("params", Map.of("name", name, "vipUuid", vip), "systemTags", List.of(systemTags)));
        return call("POST", "/load-balancers", b).getAsJsonObject("inventory").get("uuid").getAsString();
    }
}
