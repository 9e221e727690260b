/*
 * One test for each SLB job, all running on the single booted program and the shared networks in
 * SlbEnv. Each test makes its own offering, group and load balancer under a unique name and checks
 * against its own VM uuids. This keeps the shared rows and the shared agent-call log from mixing
 * results. The checks read database rows, REST inventories and recorded agent calls. Where a push
 * may finish after the REST answer, the test polls, and where an instance must be busy, it holds
 * that instance's refresh call on the SlbEnv latch.
 */
package org.fenlario.network.service.slb;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.fenlario.appliancevm.ApplianceVmHaStatus;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.network.l3.L3NetworkCategory;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.VmNicVO_;
import org.fenlario.network.service.lb.LoadBalancerBackend;
import org.fenlario.network.service.lb.LoadBalancerListenerVO;
import org.fenlario.network.service.lb.LoadBalancerType;
import org.fenlario.network.service.lb.LoadBalancerVO;
import org.fenlario.network.service.virtualrouter.VirtualRouterPingTracker;
import org.fenlario.network.service.virtualrouter.lb.VirtualRouterLoadBalancerBackend;
import org.fenlario.network.service.virtualrouter.vyos.VyosLbBackend;
import org.fenlario.network.service.vip.VipNetworkServicesRefVO;
import org.fenlario.network.service.vip.VipNetworkServicesRefVO_;
import org.fenlario.network.service.vip.VipVO;
import org.fenlario.network.service.virtualrouter.vyos.VyosKeepalivedCommands;
import org.fenlario.network.service.virtualrouter.vyos.VyosKeepalivedVO;
import org.fenlario.network.service.virtualrouter.vyos.VyosKeepalivedVO_;
import org.fenlario.network.service.slb.configManager.SlbVmInstanceConfigTaskVO;
import org.fenlario.network.service.slb.configManager.SlbVmInstanceConfigTaskVO_;
import org.junit.jupiter.api.Test;

import static org.fenlario.network.service.slb.SlbEnv.*;
import static org.junit.jupiter.api.Assertions.*;

/** One test per job of the SLB part, each through the REST front or the host-called backend. */
class SlbJobsTest {
    private static String groupPath(String uuid) {
        return "/load-balancers/slb/groups/" + uuid;
    }

    /**
     * The keepalived row is keyed by the group uuid in its vrUuid column; findValue gives null
     * when the group has no row yet.
     */
    private static Long keepalivedVersion(String group) {
        return Q.New(VyosKeepalivedVO.class).eq(VyosKeepalivedVO_.vrUuid, group).select(VyosKeepalivedVO_.version).findValue();
    }

    @Test
    void createSlbOffering() throws Exception {
        // The request asks for type "UserVm"; the checks below show the stored and returned type
        // is "SLB" anyway.
        JsonObject inv = call("POST", "/instance-offerings/slb", body("params", "name", "off", "cpuNum", 2, "memorySize", 2048,
                "type", "UserVm", "managementNetworkUuid", mgmtL3, "imageUuid", image, "zoneUuid", "zone1")).getAsJsonObject("inventory");

        SlbOfferingVO vo = dbf.findByUuid(inv.get("uuid").getAsString(), SlbOfferingVO.class);
        assertEquals("SLB", vo.getType(), "the interceptor forces the type");
        assertEquals(mgmtL3, vo.getManagementNetworkUuid());
        assertEquals(image, vo.getImageUuid());
        assertEquals("zone1", vo.getZoneUuid());
        assertEquals(2, vo.getCpuNum());
        assertEquals("SLB", inv.get("type").getAsString());
    }

    @Test
    void createSlbGroup() throws Exception {
        String offering = offering(mgmtL3, image);
        JsonObject inv = call("POST", "/load-balancers/slb/groups", body("params", "name", "g-create", "slbOfferingUuid", offering,
                "frontEndL3NetworkUuid", frontL3, "backendL3NetworkUuids", List.of(backL3))).getAsJsonObject("inventory");

        SlbGroupVO vo = dbf.findByUuid(inv.get("uuid").getAsString(), SlbGroupVO.class);
        assertEquals("VYOS", vo.getBackendType());
        assertEquals("Direct", vo.getDeployType());
        assertEquals(offering, vo.getSlbOfferingUuid());
        assertEquals(frontL3, SlbGroupOperator.getFrontEndL3Uuid(vo));
        assertEquals(List.of(backL3), SlbGroupOperator.getBackendL3Uuids(vo));
        // Two networks: the front end and the one backend.
        assertEquals(2, inv.getAsJsonArray("networks").size());
    }

    @Test
    void createSlbInstance() throws Exception {
        // a backend listed twice, and the front end listed as a backend, get no nics of their own
        String group = group("g-instance", offering(mgmtL3, image), frontL3, backL3, backL3, frontL3);
        String lb = lb(group);
        String vipUuid = dbf.findByUuid(lb, SlbLoadBalancerVO.class).getVipUuid();
        SlbGroupVO g = dbf.findByUuid(group, SlbGroupVO.class);
        // The group is put at version 3 before any instance exists, so the refresh sent when the
        // instance starts must make the instance record 3.
        g.setConfigVersion(3);
        dbf.update(g);

        String vm = instance(group, "slb-a");
        // Checked right after instance returns, with no polling, so the start refresh is logged by
        // the time the REST answer arrives.
        assertTrue(agentCalls.contains(vm + " " + VirtualRouterLoadBalancerBackend.REFRESH_LB_PATH), "the started instance gets the group's listeners");
        assertEquals(3, version(vm));

        SlbVmInstanceVO vo = dbf.findByUuid(vm, SlbVmInstanceVO.class);
        assertEquals(group, vo.getSlbGroupUuid());
        assertEquals("SLB", vo.getApplianceVmType());
        List<VmNicVO> nics = Q.New(VmNicVO.class).eq(VmNicVO_.vmInstanceUuid, vm).list();
        // Four network entries were sent (front, back, back, front), but only three nics exist:
        // one per distinct network plus management.
        assertEquals(3, nics.size(), "management, front-end and backend nics");
        assertEquals(Set.of(backL3, frontL3, mgmtL3), nics.stream().map(VmNicVO::getL3NetworkUuid).collect(Collectors.toSet()));
        VipVO vip = dbf.findByUuid(vipUuid, VipVO.class);
        assertEquals(vip.getIp(), nics.stream().filter(n -> n.getL3NetworkUuid().equals(frontL3)).findFirst().get().getIp(),
                "the load balancer VIP is the front-end nic's address");
        // The VIP row is flagged as system.
        assertTrue(vip.isSystem());
    }

    @Test
    void queryGroupsInstancesOfferings() throws Exception {
        String offering = offering(mgmtL3, image);
        String group = group("g-query", offering, frontL3, backL3);
        lb(group);
        String vm = instance(group, "slb-q");

        // Even a query by uuid answers with an "inventories" array, here of one element.
        JsonObject groups = query(groupPath(group), null);
        assertEquals(1, groups.getAsJsonArray("inventories").size());
        JsonObject g = groups.getAsJsonArray("inventories").get(0).getAsJsonObject();
        assertEquals("g-query", g.get("name").getAsString());
        assertEquals(vm, g.getAsJsonArray("slbVms").get(0).getAsJsonObject().get("uuid").getAsString());

        // The raw query string filters instances by group uuid.
        JsonObject vms = query("/load-balancers/slb/instances", "q=slbGroupUuid=" + group);
        assertEquals(1, vms.getAsJsonArray("inventories").size());
        assertEquals(vm, vms.getAsJsonArray("inventories").get(0).getAsJsonObject().get("uuid").getAsString());

        JsonObject offerings = query("/instance-offerings/slb/" + offering, null);
        assertEquals(mgmtL3, offerings.getAsJsonArray("inventories").get(0).getAsJsonObject().get("managementNetworkUuid").getAsString());
    }

    @Test
    void updateGroup() throws Exception {
        String offering = offering(mgmtL3, image);
        String group = group("g-update", offering, frontL3, backL3);

        JsonObject inv = call("PUT", groupPath(group) + "/actions", body("updateSlbGroup", "name", "g-updated", "description", "d"))
                .getAsJsonObject("inventory");
        assertEquals("g-updated", inv.get("name").getAsString());
        SlbGroupVO vo = dbf.findByUuid(group, SlbGroupVO.class);
        assertEquals("g-updated", vo.getName());
        assertEquals("d", vo.getDescription());
        // Only name and description were sent, so the offering must not change.
        assertEquals(offering, vo.getSlbOfferingUuid(), "a field not sent is left unchanged");

        String other = offering(mgmtL3, image);
        call("PUT", groupPath(group) + "/actions", body("updateSlbGroup", "slbOfferingUuid", other));
        vo = dbf.findByUuid(group, SlbGroupVO.class);
        assertEquals(other, vo.getSlbOfferingUuid());
        // The second update sends only the offering, so the earlier name survives.
        assertEquals("g-updated", vo.getName());
    }

    @Test
    void changeMonitorIps() throws Exception {
        String group = group("g-monitor", offering(mgmtL3, image), frontL3, backL3);

        JsonObject inv = call("PUT", groupPath(group) + "/monitorIps",
                body("changeSlbGroupMonitorIps", "monitorIps", List.of("10.0.1.5", "10.0.1.5", "10.0.1.6"))).getAsJsonObject("inventory");
        assertEquals(2, inv.getAsJsonArray("monitorIps").size(), "repeated addresses are stored once");
        assertEquals(1L, keepalivedVersion(group), "the monitors are pushed to keepalived");

        call("PUT", groupPath(group) + "/monitorIps", body("changeSlbGroupMonitorIps", "monitorIps", List.of("10.0.1.7")));
        List<String> stored = Q.New(SlbGroupMonitorIpVO.class).eq(SlbGroupMonitorIpVO_.slbGroupUuid, group)
                .select(SlbGroupMonitorIpVO_.monitorIp).listValues();
        assertEquals(List.of("10.0.1.7"), stored, "the new list replaces the old one");
        // Each monitor change adds one to the keepalived version: 1, then 2.
        assertEquals(2L, keepalivedVersion(group));
        assertEquals(0, dbf.findByUuid(group, SlbGroupVO.class).getConfigVersion(), "the listener config version is left alone");
    }

    @Test
    void changeDeployType() throws Exception {
        String group = group("g-deploy", offering(mgmtL3, image), frontL3, backL3);

        JsonObject inv = call("PUT", groupPath(group) + "/deployType", body("changeSlbGroupDeployType", "deployType", "HA"))
                .getAsJsonObject("inventory");
        assertEquals("HA", inv.get("deployType").getAsString());
        assertEquals("HA", dbf.findByUuid(group, SlbGroupVO.class).getDeployType());
        // Switching from Direct to HA creates the keepalived row at version 1.
        assertEquals(1L, keepalivedVersion(group), "going HA pushes the keepalived config");

        call("PUT", groupPath(group) + "/deployType", body("changeSlbGroupDeployType", "deployType", "NoHA"));
        assertEquals("NoHA", dbf.findByUuid(group, SlbGroupVO.class).getDeployType());
        // Switching to NoHA leaves the version at 1.
        assertEquals(1L, keepalivedVersion(group), "only HA pushes keepalived");
    }

    @Test
    void refreshListeners() throws Exception {
        String group = group("g-refresh", offering(mgmtL3, image), frontL3, backL3);
        String lb = lb(group);
        String vm1 = instance(group, "slb-r1");
        String vm2 = instance(group, "slb-r2");
        LoadBalancerBackend backend = slbBackend();

        // With two instances, one refresh raises the group from 0 to 1, and both instances must
        // reach 1.
        assertNull(run(c -> backend.refresh(struct(lb), c)));
        assertVersion(group, List.of(vm1, vm2), 1);

        // destroying the load balancer is pushed the same way, as the next version
        assertNull(run(c -> backend.destroyLoadBalancer(struct(lb), c)));
        assertVersion(group, List.of(vm1, vm2), 2);
    }

    @Test
    void deleteGroup() throws Exception {
        String group = group("g-delete", offering(mgmtL3, image), frontL3, backL3);
        // the load balancer VIP is on the backend, so each instance gets a VIP of its own for its front-end address
        String lb = lb(group, backL3, "172.16.1.199");
        String vipUuid = dbf.findByUuid(lb, SlbLoadBalancerVO.class).getVipUuid();
        List<String> vms = List.of(instance(group, "slb-d1"), instance(group, "slb-d2"));
        // The instances' own VIPs are found through service ref rows keyed by the group uuid, one
        // per instance, so there are 2 here.
        List<String> publicVips = Q.New(VipNetworkServicesRefVO.class).eq(VipNetworkServicesRefVO_.uuid, group)
                .select(VipNetworkServicesRefVO_.vipUuid).listValues();
        assertEquals(2, publicVips.size());

        // The group delete alone must remove the instances, their nics, both kinds of VIP, the ref
        // rows and the load balancer row.
        call("DELETE", "/load-balancers/slb/groups/" + group, null);

        assertFalse(dbf.isExist(group, SlbGroupVO.class));
        for (String vm : vms) {
            assertFalse(dbf.isExist(vm, VmInstanceVO.class));
            assertEquals(0, Q.New(VmNicVO.class).eq(VmNicVO_.vmInstanceUuid, vm).count());
        }
        assertFalse(dbf.isExist(vipUuid, VipVO.class), "the load balancer's VIP is deleted");
        for (String vip : publicVips) {
            assertFalse(dbf.isExist(vip, VipVO.class), "the instances' own VIPs are deleted");
        }
        assertEquals(0, Q.New(VipNetworkServicesRefVO.class).eq(VipNetworkServicesRefVO_.uuid, group).count());
        assertFalse(dbf.isExist(lb, SlbLoadBalancerVO.class), "the group's load balancer rows go with it");

        // call would turn this answer into a failure, so frontAnswer reads the 200 that the front
        // gives for a group that no longer exists.
        assertEquals(200, frontAnswer("DELETE", "/load-balancers/slb/groups/" + group, null).status, "deleting it again succeeds");
    }

    /**
     * Counts HA-enable agent calls made to this VM across the whole run, so callers compare before
     * and after.
     */
    private static long haEnables(String vm) {
        return agentCalls.stream().filter((vm + " " + VyosKeepalivedCommands.VYOS_HA_ENABLE_PATH)::equals).count();
    }

    // the post-reboot and reconnect flows: an instance of an HA group gets its keepalived config; of a Direct group, none
    @Test
    void rebootAndReconnectInstance() throws Exception {
        String group = group("g-reboot", offering(mgmtL3, image), frontL3, backL3);
        lb(group);
        String vm = instance(group, "slb-reboot");
        call("PUT", "/vm-instances/" + vm + "/actions", "{\"rebootVmInstance\":{}}");
        // The group is still Direct, so the reboot sends no HA enable.
        assertEquals(0, haEnables(vm));

        call("PUT", groupPath(group) + "/deployType", body("changeSlbGroupDeployType", "deployType", "HA"));
        // Counted after the switch to HA, so only the reboot and the reconnect below are measured.
        long before = haEnables(vm);
        call("PUT", "/vm-instances/" + vm + "/actions", "{\"rebootVmInstance\":{}}");
        // Each reboot or reconnect of an HA instance adds exactly one HA enable.
        assertEquals(before + 1, haEnables(vm));
        call("PUT", "/vm-instances/appliances/" + vm + "/actions", "{\"reconnectApplianceVm\":{}}");
        assertEquals(before + 2, haEnables(vm));
    }

    // the post-destroy flow's on-destroy message: the VIP of the instance's own front-end address goes with it
    @Test
    void destroyInstance() throws Exception {
        String group = group("g-destroy", offering(mgmtL3, image), frontL3, backL3);
        // The load balancer VIP is on the backend, so each instance gets its own VIP for its
        // front-end address.
        lb(group, backL3, "172.16.1.198");
        String vm = instance(group, "slb-x1");
        String other = instance(group, "slb-x2");

        call("DELETE", "/vm-instances/" + vm, null);

        assertFalse(dbf.isExist(vm, VmInstanceVO.class));
        assertEquals(0, Q.New(VmNicVO.class).eq(VmNicVO_.vmInstanceUuid, vm).count());
        List<String> vips = Q.New(VipNetworkServicesRefVO.class).eq(VipNetworkServicesRefVO_.uuid, group)
                .select(VipNetworkServicesRefVO_.vipUuid).listValues();
        String otherFrontIp = Q.New(VmNicVO.class).eq(VmNicVO_.vmInstanceUuid, other).eq(VmNicVO_.l3NetworkUuid, frontL3)
                .select(VmNicVO_.ip).findValue();
        // Of the two instances' front-end VIPs, only the survivor's remains, matched by IP.
        assertEquals(List.of(otherFrontIp), vips.stream().map(v -> dbf.findByUuid(v, VipVO.class).getIp()).collect(Collectors.toList()));
    }

    private static long version(String vm) {
        return dbf.findByUuid(vm, SlbVmInstanceVO.class).getConfigVersion();
    }

    /**
     * The group's version is checked at once, while each instance's version is polled, since
     * instances may record it later than the REST answer.
     */
    private static void assertVersion(String group, List<String> vms, long v) throws Exception {
        assertEquals(v, dbf.findByUuid(group, SlbGroupVO.class).getConfigVersion());
        for (String vm : vms) {
            await("every instance records the group's version", () -> version(vm) == v);
        }
    }

    @Test
    void loadBalancerOnGroup() throws Exception {
        String group = group("g-lb", offering(mgmtL3, image), frontL3, backL3);
        String vip = vip(frontL3, nextVipIp());
        // The system tag ties the new load balancer to the group when it is made through the host
        // API.
        String lb = createLb("lb1", vip, "SlbGroupUuid::" + group);
        SlbLoadBalancerVO vo = dbf.findByUuid(lb, SlbLoadBalancerVO.class);
        assertEquals(group, vo.getSlbGroupUuid());
        assertEquals(LoadBalancerType.SLB, vo.getType(), "the interceptor makes it SLB");
        // The VIP's service types are exactly ["SLB"].
        assertEquals(List.of("SLB"), List.copyOf(dbf.findByUuid(vip, VipVO.class).getServicesTypes()));
        List<String> vms = List.of(instance(group, "slb-lb1"), instance(group, "slb-lb2"));

        // Each following change raises the group's version by one: listener added 1, backend added
        // 2, backend removed 3, listener deleted 4, load balancer deleted 5. Every instance must
        // catch up after each step.
        String listener = call("POST", "/load-balancers/" + lb + "/listeners", body("params", "name", "web", "protocol", "tcp",
                "loadBalancerPort", 80, "instancePort", 8080)).getAsJsonObject("inventory").get("uuid").getAsString();
        assertVersion(group, vms, 1);

        String nic = userNic(backL3, "172.16.1.150");
        String sg = vo.getServerGroupUuid();
        call("POST", "/load-balancers/servergroups/" + sg + "/backendservers", body("params", "vmNics", List.of(Map.of("uuid", nic))));
        assertVersion(group, vms, 2);
        // The listener's transfer object, built by the VyOS backend, lists the added nic's IP.
        assertEquals(List.of("172.16.1.150"), backendTOs(lb).get(0).getNicIps());

        call("PUT", "/load-balancers/servergroups/" + sg + "/backendservers/actions",
                body("removeBackendServerFromServerGroup", "vmNicUuids", List.of(nic)));
        assertVersion(group, vms, 3);
        assertEquals(List.of(), backendTOs(lb).get(0).getNicIps());

        call("DELETE", "/load-balancers/listeners/" + listener, null);
        assertVersion(group, vms, 4);
        // With no listener left, no transfer objects are built at all.
        assertEquals(List.of(), backendTOs(lb));

        call("DELETE", "/load-balancers/" + lb, null);
        assertVersion(group, vms, 5);
        for (String vm : vms) {
            assertTrue(agentCalls.contains(vm + " " + VirtualRouterLoadBalancerBackend.DELETE_LB_PATH), "each instance is told to delete it");
        }
        assertFalse(dbf.isExist(lb, LoadBalancerVO.class));
        // After the delete, the VIP's service type list is empty.
        assertTrue(dbf.findByUuid(vip, VipVO.class).getServicesTypes().isEmpty(), "the VIP is given back");
    }

    private static List<VirtualRouterLoadBalancerBackend.LbTO> backendTOs(String lb) {
        return ctx.getBean(VyosLbBackend.class).makeCommonLbTOs(struct(lb));
    }

    @Test
    void loadBalancerOwner() throws Exception {
        String group = group("g-owner", offering(mgmtL3, image), frontL3, backL3);
        // A load balancer bound to a group reports type "SLB", with the group's uuid under "slb".
        JsonObject owner = call("GET", "/load-balancers/" + lb(group) + "/owner", null);
        assertEquals("SLB", owner.get("type").getAsString());
        assertEquals(group, owner.getAsJsonObject("slb").get("uuid").getAsString());

        String shared = createLb("shared", vip(frontL3, nextVipIp()));
        // Made without a group tag, this load balancer has no owner.
        assertEquals("noOwner", call("GET", "/load-balancers/" + shared + "/owner", null).get("type").getAsString());
    }

    @Test
    void deleteFrontEndL3DeletesItsGroups() throws Exception {
        String front = l3("front-gone", L3NetworkCategory.Public, "10.0.5", 10, 200);
        String offering = offering(mgmtL3, image);
        String onFront = group("g-on-front", offering, front, backL3);
        String lb = createLb("lb-front-gone", vip(front, "10.0.5.99"), "SlbGroupUuid::" + onFront);
        String listener = call("POST", "/load-balancers/" + lb + "/listeners", body("params", "name", "web", "protocol", "tcp",
                "loadBalancerPort", 80, "instancePort", 8080)).getAsJsonObject("inventory").get("uuid").getAsString();
        String vm = instance(onFront, "slb-front-gone");
        // This group uses the doomed network only as a backend, so it must survive the delete.
        String frontAsBackend = group("g-back-on-it", offering, frontL3, front);

        call("DELETE", "/l3-networks/" + front, null);

        assertFalse(dbf.isExist(front, L3NetworkVO.class));
        assertFalse(dbf.isExist(onFront, SlbGroupVO.class), "a group on the deleted front end goes with it");
        assertFalse(dbf.isExist(vm, VmInstanceVO.class));
        assertFalse(dbf.isExist(lb, LoadBalancerVO.class), "its load balancer goes with the VIP");
        assertFalse(dbf.isExist(listener, LoadBalancerListenerVO.class));
        assertTrue(dbf.isExist(frontAsBackend, SlbGroupVO.class), "only groups whose front end it is are deleted");
        JsonArray networks = query(groupPath(frontAsBackend), null).getAsJsonArray("inventories").get(0).getAsJsonObject().getAsJsonArray("networks");
        // The surviving group now lists one network: its front end.
        assertEquals(1, networks.size(), "the group lists without the deleted back end");
    }

    /**
     * Written straight to the row, with no failover run, to set up Master/Backup roles for the
     * config-task logic.
     */
    static void setHaStatus(String vm, ApplianceVmHaStatus status) {
        SlbVmInstanceVO v = dbf.findByUuid(vm, SlbVmInstanceVO.class);
        v.setHaStatus(status);
        dbf.update(v);
    }

    /**
     * The config versions queued as tasks for one instance; the list is empty when none are
     * waiting.
     */
    static List<Long> taskVersions(String vm) {
        return Q.New(SlbVmInstanceConfigTaskVO.class).eq(SlbVmInstanceConfigTaskVO_.vmInstanceUuid, vm)
                .select(SlbVmInstanceConfigTaskVO_.configVersion).listValues();
    }

    /** Pings the instance until the condition holds (a ping that finds it busy leaves it alone). */
    static void pingUntil(String what, String vm, BooleanSupplier done) throws Exception {
        VirtualRouterPingTracker tracker = ctx.getBean(VirtualRouterPingTracker.class);
        await(what, () -> {
            if (!done.getAsBoolean()) {
                tracker.ping(vm);
            }
            return done.getAsBoolean();
        });
    }

    /** Two listeners added while the instance is still busy with the push of the first: the second change is queued. */
    static void queueChangeOn(String lb, String... busy) throws Exception {
        // A new count-1 latch holds every listed refresh call. Once a test counts it down, those
        // calls pass at once until the next queueChangeOn, because heldCalls keeps its entries.
        agentRelease = new CountDownLatch(1);
        for (String vm : busy) {
            heldCalls.add(vm + " " + VirtualRouterLoadBalancerBackend.REFRESH_LB_PATH);
        }
        // Two listeners mean versions 1 and 2. The refresh for version 1 is held on each busy
        // instance, so version 2 reaches it while it is busy and is queued.
        for (int port : new int[]{80, 81}) {
            call("POST", "/load-balancers/" + lb + "/listeners", body("params", "name", "web", "protocol", "tcp",
                    "loadBalancerPort", port, "instancePort", 8080));
        }
    }

    @Test
    void pingResyncsAnInstanceBehindItsGroup() throws Exception {
        String group = group("g-ping", offering(mgmtL3, image), frontL3, backL3);
        String lb = createLb("lb-ping", vip(frontL3, nextVipIp()), "SlbGroupUuid::" + group);
        setHaStatus(instance(group, "slb-ping1"), ApplianceVmHaStatus.Master);
        String vm = instance(group, "slb-ping2");
        setHaStatus(vm, ApplianceVmHaStatus.Backup);

        queueChangeOn(lb, vm);
        // Version 2 is queued on the held Backup instance.
        assertEquals(List.of(2L), taskVersions(vm), "the change that reaches the busy instance is queued");
        agentRelease.countDown();
        // After the release, the held push of version 1 completes and is recorded, while version 2
        // stays queued.
        await("the push in flight records its version", () -> version(vm) == 1);

        // A ping must run the queued task, bring the instance to 2 and delete the task.
        pingUntil("the ping runs the queued task and removes it", vm, () -> taskVersions(vm).isEmpty() && version(vm) == 2);
    }

    // a change goes first to an instance at the group's version; a Master behind it gets the change after its queued task
    @Test
    void changeGoesFirstToAnInstanceAtTheGroupsVersion() throws Exception {
        String group = group("g-first", offering(mgmtL3, image), frontL3, backL3);
        String lb = createLb("lb-first", vip(frontL3, nextVipIp()), "SlbGroupUuid::" + group);
        String current = instance(group, "slb-first1");
        setHaStatus(current, ApplianceVmHaStatus.Master);
        String behind = instance(group, "slb-first2");
        setHaStatus(behind, ApplianceVmHaStatus.Backup);
        queueChangeOn(lb, behind);
        agentRelease.countDown();
        await("the push in flight records its version", () -> version(behind) == 1);
        // The roles are swapped, so the instance that is behind becomes Master.
        setHaStatus(current, ApplianceVmHaStatus.Backup);
        setHaStatus(behind, ApplianceVmHaStatus.Master);

        call("POST", "/load-balancers/" + lb + "/listeners", body("params", "name", "web", "protocol", "tcp",
                "loadBalancerPort", 82, "instancePort", 8080));
        // The up-to-date instance (now Backup) gets version 3 synchronously: no polling is needed.
        assertEquals(3L, version(current));
        await("the change is queued behind the Master's task", () -> taskVersions(behind).equals(List.of(2L, 3L)));
        // The lagging Master stays at 1, with 2 and 3 both queued.
        assertEquals(1L, version(behind));
    }

    // an HA instance behind its group with no queued task (an async push to it failed) gets the group's whole config
    @Test
    void pingRefreshesAnInstanceBehindItsGroupWithoutTasks() throws Exception {
        String group = group("g-ping-all", offering(mgmtL3, image), frontL3, backL3);
        lb(group);
        String vm = instance(group, "slb-ping-all");
        setHaStatus(vm, ApplianceVmHaStatus.Backup);
        // The group moves to 2 with no task queued for the instance, which is still at the start
        // version. Only a whole refresh can close that gap.
        SlbGroupVO g = dbf.findByUuid(group, SlbGroupVO.class);
        g.setConfigVersion(2);
        dbf.update(g);
        // Refreshes sent to this VM before the ping, so exactly one more can be checked for.
        long refreshes = agentCalls.stream().filter((vm + " " + VirtualRouterLoadBalancerBackend.REFRESH_LB_PATH)::equals).count();

        pingUntil("the ping refreshes the instance to its group's version", vm, () -> version(vm) == 2);
        assertEquals(refreshes + 1, agentCalls.stream().filter((vm + " " + VirtualRouterLoadBalancerBackend.REFRESH_LB_PATH)::equals).count());
    }

    // a started instance's full refresh replaces the tasks queued on it, and the next change reaches it at once
    @Test
    void rebootDropsTheQueuedTasks() throws Exception {
        String group = group("g-reboot-tasks", offering(mgmtL3, image), frontL3, backL3);
        String lb = createLb("lb-reboot-tasks", vip(frontL3, nextVipIp()), "SlbGroupUuid::" + group);
        instance(group, "slb-reboot-tasks1");
        String vm = instance(group, "slb-reboot-tasks2");
        queueChangeOn(lb, vm);
        agentRelease.countDown();
        await("the push in flight records its version", () -> version(vm) == 1);

        call("PUT", "/vm-instances/" + vm + "/actions", "{\"rebootVmInstance\":{}}");
        // The reboot's full refresh removes the queued task left from version 2.
        assertEquals(List.of(), taskVersions(vm));
        call("POST", "/load-balancers/" + lb + "/listeners", body("params", "name", "web", "protocol", "tcp",
                "loadBalancerPort", 82, "instancePort", 8080));
        // With no task queued, version 3 from the new listener is pushed straight to the instance.
        await("the change reaches the instance at once", () -> version(vm) == 3);
        assertEquals(List.of(), taskVersions(vm));
    }

    // the management L3 of an offering whose group holds an instance: the database refuses, and the L3 stays whole
    @Test
    void refusedL3DeletionKeepsTheL3() throws Exception {
        String mgmt = l3("mgmt-kept", L3NetworkCategory.Private, "192.168.20", 10, 200);
        String group = group("g-mgmt-kept", offering(mgmt, image), frontL3, backL3);
        lb(group);
        instance(group, "slb-mgmt-kept");

        // Refused with status 503 and details that name the instance table.
        assertRefused(503, "SLBVMINSTANCEVO", "DELETE", "/l3-networks/" + mgmt, null);
        // The refused delete leaves the network's IP range and the instance's management nic in
        // place.
        assertEquals(1, dbf.findByUuid(mgmt, L3NetworkVO.class).getIpRanges().size());
        assertEquals(1L, Q.New(VmNicVO.class).eq(VmNicVO_.l3NetworkUuid, mgmt).count());
    }

    @Test
    void startUpgradesVirtualRouterWithLoadBalancers() {
        // the rows of slb-upgrade-seed.sql, loaded before the start (SlbEnv)
        SlbVmInstanceVO vm = dbf.findByUuid("upgvr", SlbVmInstanceVO.class);
        assertNotNull(vm, "the virtual router is an SLB instance");
        assertEquals("SLB", vm.getApplianceVmType());
        // No nic of the upgraded router keeps metadata.
        assertTrue(vm.getVmNics().stream().allMatch(n -> n.getMetaData() == null));
        SlbGroupVO group = dbf.findByUuid(vm.getSlbGroupUuid(), SlbGroupVO.class);
        assertEquals("slb-group-vr1", group.getName());
        assertEquals("upgpub", SlbGroupOperator.getFrontEndL3Uuid(group));
        assertEquals(List.of("upgback"), SlbGroupOperator.getBackendL3Uuids(group));
        SlbOfferingVO offering = dbf.findByUuid(group.getSlbOfferingUuid(), SlbOfferingVO.class);
        assertEquals("upgmgmt", offering.getManagementNetworkUuid());
        assertEquals(2, offering.getCpuNum());

        SlbLoadBalancerVO lb = dbf.findByUuid("upglb", SlbLoadBalancerVO.class);
        assertEquals(group.getUuid(), lb.getSlbGroupUuid(), "its load balancer moves to the group");
        assertEquals(LoadBalancerType.SLB, lb.getType());
        // No virtual router load balancer ref rows remain after the upgrade.
        assertEquals(0L, (long) SQL.New("select count(r) from VirtualRouterLoadBalancerRefVO r", Long.class).find());
    }
}
