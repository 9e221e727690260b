/*
 * Checks that SLB group, instance, load balancer and backend-server requests are refused with the
 * expected HTTP status and message, and that each refusal leaves no row behind, counted by the
 * fixed names the requests use. It also covers listener refresh failing or doing nothing, a group
 * message sent to a group that does not exist, and ping-driven resync of a failing HA instance
 * until it is given up. Networks, offerings, groups and REST calls come from the statically
 * imported SlbEnv helpers, and each test builds its own group on the shared management, front and
 * backend networks.
 */
package org.fenlario.network.service.slb;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.Gson;
import org.fenlario.appliancevm.ApplianceVmHaStatus;
import org.fenlario.appliancevm.ApplianceVmStatus;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.EventCallback;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l3.L3NetworkCategory;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.network.service.lb.LoadBalancerBackend;
import org.fenlario.network.service.lb.LoadBalancerType;
import org.fenlario.network.service.lb.LoadBalancerServerGroupVO;
import org.fenlario.network.service.lb.LoadBalancerVO;
import org.fenlario.network.service.lb.LoadBalancerVO_;
import org.fenlario.network.service.slb.configManager.SlbGroupRefreshListenersMsg;
import org.fenlario.network.service.slb.configManager.SlbVmInstanceConfigTaskVO;
import org.fenlario.network.service.slb.configManager.SlbVmInstanceConfigTaskVO_;
import org.fenlario.network.service.vip.VipNetworkServicesRefVO;
import org.fenlario.network.service.vip.VipVO;
import org.fenlario.network.service.virtualrouter.VirtualRouterPingTracker;
import org.fenlario.network.service.virtualrouter.lb.VirtualRouterLoadBalancerBackend;
import org.fenlario.network.service.virtualrouter.vip.VipConfigProxy;
import org.fenlario.network.service.virtualrouter.vyos.VyosKeepalivedVO;
import org.fenlario.network.service.virtualrouter.vyos.VyosKeepalivedVO_;
import org.junit.jupiter.api.Test;

import static org.fenlario.network.service.slb.SlbEnv.*;
import static org.junit.jupiter.api.Assertions.*;

/** The rules and error paths the SLB jobs rest on. */
class SlbRulesTest {
    /**
     * Group paths are extended with "/<group uuid>" in changeRefusals to reach the deploy-type and
     * update actions.
     */
    private static final String GROUPS = "/load-balancers/slb/groups";
    private static final String INSTANCES = "/load-balancers/slb/instances";

    /**
     * Every group body carries the name "g-refused" so createGroupRefusals can check at its end
     * that none was persisted. The key/value pairs in more are appended after the fixed eight
     * entries; for example, "deployType", "HA" gives a ten-entry array.
     */
    private static String groupBody(String offering, String front, String back, Object... more) {
        Object[] kv = {"name", "g-refused", "slbOfferingUuid", offering, "frontEndL3NetworkUuid", front,
                "backendL3NetworkUuids", List.of(back)};
        // copyOf pads the new slots with nulls, which the arraycopy then overwrites with the extra
        // pairs.
        Object[] all = java.util.Arrays.copyOf(kv, kv.length + more.length);
        System.arraycopy(more, 0, all, kv.length, more.length);
        return body("params", all);
    }

    @Test
    void createGroupRefusals() throws Exception {
        String offering = offering(mgmtL3, image);
        // This body is written out rather than built by groupBody, because groupBody always sets
        // slbOfferingUuid.
        assertRefused(400, "field[slbOfferingUuid] of message[APICreateSlbGroupMsg] is mandatory", "POST", GROUPS,
                body("params", "name", "g-refused", "frontEndL3NetworkUuid", frontL3));
        assertRefused(400, "resource[uuid:nope, type:SlbOfferingVO] not found", "POST", GROUPS, groupBody("nope", frontL3, backL3));
        assertRefused(400, "valid value for field[deployType]", "POST", GROUPS, groupBody(offering, frontL3, backL3, "deployType", "HA"));

        String systemL3 = l3("sys", L3NetworkCategory.System, "10.9.1", 10, 200);
        assertRefused(400, "invalid front l3 network type System", "POST", GROUPS, groupBody(offering, systemL3, backL3));
        String frontInMgmt = l3("front-in-mgmt", L3NetworkCategory.Public, "192.168.10", 201, 250);
        assertRefused(400, "front network [uuid:" + frontInMgmt + "] cidr [192.168.10.0/24] is overlapped with management", "POST", GROUPS,
                groupBody(offering, frontInMgmt, backL3));
        String backInFront = l3("back-in-front", L3NetworkCategory.Private, "10.0.1", 201, 250);
        assertRefused(400, "backend network [uuid:" + backInFront + "] cidr [10.0.1.0/24] is overlapped with frond", "POST", GROUPS,
                groupBody(offering, frontL3, backInFront));
        String backInMgmt = l3("back-in-mgmt", L3NetworkCategory.Private, "192.168.10", 201, 250);
        assertRefused(400, "backend network [uuid:" + backInMgmt + "] cidr [192.168.10.0/24] is overlapped with management", "POST", GROUPS,
                groupBody(offering, frontL3, backInMgmt));
        // Both networks are free of overlaps, but the front is Private and the back is Public,
        // unlike the categories that pass the type check above.
        String privateFront = l3("private-front", L3NetworkCategory.Private, "10.8.1", 10, 200);
        String publicBack = l3("public-back", L3NetworkCategory.Public, "10.7.1", 10, 200);
        assertRefused(400, "must be private flat network", "POST", GROUPS, groupBody(offering, privateFront, publicBack));

        assertEquals(0, Q.New(SlbGroupVO.class).eq(SlbGroupVO_.name, "g-refused").count());
    }

    @Test
    void createInstanceRefusals() throws Exception {
        assertRefused(400, "resource[uuid:nope, type:SlbGroupVO] not found", "POST", INSTANCES,
                body("params", "name", "slb-refused", "slbGroupUuid", "nope"));

        String img = image();
        String group = group("g-no-lb", offering(mgmtL3, img), frontL3, backL3);
        assertRefused(400, "there is no load balancer", "POST", INSTANCES, body("params", "name", "slb-refused", "slbGroupUuid", group));

        // The load balancer must exist first so the "no load balancer" check passes; only then
        // does deleting the image row make the image the reason for refusal.
        lb(group);
        dbf.removeByPrimaryKey(img, ImageVO.class);
        assertRefused(400, "image [uuid:" + img + "] is deleted", "POST", INSTANCES,
                body("params", "name", "slb-refused", "slbGroupUuid", group));

        assertEquals(0, Q.New(VmInstanceVO.class).eq(VmInstanceAO_.name, "slb-refused").count());
    }

    @Test
    void failedInstanceCreationGivesTheVipBack() throws Exception {
        // the only address of the backend range is its gateway: the backend nic gets no address
        String fullBack = l3("full-back", L3NetworkCategory.Private, "172.30.1", 1, 1);
        // The VIP belongs to the group's load balancer, and the failed instance creation is
        // expected to give it back.
        String group = group("g-full", offering(mgmtL3, image), frontL3, fullBack);
        String vipUuid = dbf.findByUuid(lb(group), SlbLoadBalancerVO.class).getVipUuid();

        assertRefused(503, "no free ip", "POST", INSTANCES, body("params", "name", "slb-fail", "slbGroupUuid", group));

        assertFalse(dbf.findByUuid(vipUuid, VipVO.class).isSystem(), "the VIP is no longer held for the instance");
        assertEquals(0, Q.New(VmInstanceVO.class).eq(VmInstanceAO_.name, "slb-fail").count());
        assertEquals(0, Q.New(SlbVmInstanceVO.class).eq(SlbVmInstanceVO_.slbGroupUuid, group).count());
    }

    @Test
    void refreshListenersFailures() throws Exception {
        LoadBalancerBackend backend = slbBackend();

        // This load balancer is persisted directly and has no SlbGroupUuid tag, so refresh cannot
        // map it to a group.
        LoadBalancerVO shared = new LoadBalancerVO();
        shared.setUuid(Platform.getUuid());
        shared.setName("shared");
        shared.setType(LoadBalancerType.Shared);
        dbf.persist(shared);
        // run hands a completion to the call and returns its ErrorCode, which is null on success.
        ErrorCode err = run(c -> backend.refresh(struct(shared.getUuid()), c));
        assertTrue(err != null && err.getDetails().contains("can not find slb group uuid"), String.valueOf(err));

        String group = group("g-unavailable", offering(mgmtL3, image), frontL3, backL3);
        String lb = lb(group);
        // With a group and load balancer but no instance, refresh succeeds and leaves
        // configVersion at 0.
        assertNull(run(c -> backend.refresh(struct(lb), c)), "a group without instances has nothing to configure");
        assertEquals(0, dbf.findByUuid(group, SlbGroupVO.class).getConfigVersion());

        SlbVmInstanceVO vm = dbf.findByUuid(instance(group, "slb-down"), SlbVmInstanceVO.class);
        // Marking the only instance Disconnected leaves no instance that refresh can push to, so
        // it fails.
        vm.setStatus(ApplianceVmStatus.Disconnected);
        dbf.update(vm);
        err = run(c -> backend.refresh(struct(lb), c));
        assertTrue(err != null && err.getDetails().contains("can not find available slb instance"), String.valueOf(err));
        assertEquals(0, dbf.findByUuid(group, SlbGroupVO.class).getConfigVersion(), "no version bump without a pushed instance");
    }

    @Test
    void changeRefusals() throws Exception {
        String offering = offering(mgmtL3, image);
        String group = group("g-change", offering, frontL3, backL3);
        String path = GROUPS + "/" + group;

        // An unknown deploy type passes message validation and fails later with 503, while a
        // missing field is refused with 400.
        assertRefused(503, "invalid slb deploy type Bogus", "PUT", path + "/deployType", body("changeSlbGroupDeployType", "deployType", "Bogus"));
        assertRefused(400, "field[deployType] of message[APIChangeSlbGroupDeployTypeMsg] is mandatory", "PUT", path + "/deployType",
                body("changeSlbGroupDeployType"));
        // Neither refusal changed the group, and no keepalived row keyed by the group uuid was
        // created.
        assertEquals("Direct", dbf.findByUuid(group, SlbGroupVO.class).getDeployType());
        assertEquals(0, Q.New(VyosKeepalivedVO.class).eq(VyosKeepalivedVO_.vrUuid, group).count());

        // A bad offering refuses the whole update, so the name change in the same body is not
        // applied either.
        assertRefused(400, "resource[uuid:nope, type:SlbOfferingVO] not found", "PUT", path + "/actions",
                body("updateSlbGroup", "name", "renamed", "slbOfferingUuid", "nope"));
        SlbGroupVO vo = dbf.findByUuid(group, SlbGroupVO.class);
        assertEquals("g-change", vo.getName());
        assertEquals(offering, vo.getSlbOfferingUuid());
    }

    @Test
    void groupMessageOfAGoneGroupIsAnswered() {
        SlbGroupRefreshListenersMsg msg = new SlbGroupRefreshListenersMsg();
        msg.setSlbGroupUuid("gone");
        CloudBus bus = ctx.getBean(CloudBus.class);
        // The message is routed by the uuid "gone" to the SLB service, and the handler replies
        // with a failure instead of dropping it.
        bus.makeTargetServiceIdByResourceUuid(msg, "SLB", "gone");
        MessageReply reply = bus.call(msg);
        assertFalse(reply.isSuccess());
        assertTrue(reply.getError().getDetails().contains("Cannot find SlbGroupVO[uuid:gone]"), reply.getError().getDetails());
    }

    /**
     * Every body uses the name "lb-refused" for the count at the end, and the group is given only
     * through the "SlbGroupUuid::<uuid>" system tag.
     */
    private static String lbBody(String vip, String group) {
        return new Gson().toJson(Map.of("params", Map.of("name", "lb-refused", "vipUuid", vip), "systemTags", List.of("SlbGroupUuid::" + group)));
    }

    @Test
    void createLoadBalancerRefusals() throws Exception {
        String group = group("g-lb-refused", offering(mgmtL3, image), frontL3, backL3);
        String used = dbf.findByUuid(lb(group), SlbLoadBalancerVO.class).getVipUuid();
        String vm = instance(group, "slb-lb-refused");
        assertRefused(400, "invalid slb group [uuid:nope]", "POST", "/load-balancers", lbBody(vip(frontL3, nextVipIp()), "nope"));
        String routed = vip(frontL3, nextVipIp());
        // Attaching the LoadBalancer service for the new VIP through VipConfigProxy on the
        // instance makes that VIP count as attached to a vpc router.
        ctx.getBean(VipConfigProxy.class).attachNetworkService(vm, "LoadBalancer", List.of(routed));
        assertRefused(400, "has attached to vpc router", "POST", "/load-balancers", lbBody(routed, group));
        // A PortForwarding reference on the VIP already used by the group's load balancer makes
        // the VIP carry another network service.
        VipNetworkServicesRefVO ref = new VipNetworkServicesRefVO();
        ref.setUuid(Platform.getUuid());
        ref.setServiceType("PortForwarding");
        ref.setVipUuid(used);
        dbf.persist(ref);
        assertRefused(400, "has attached other network service", "POST", "/load-balancers", lbBody(used, group));
        assertEquals(0, Q.New(LoadBalancerVO.class).eq(LoadBalancerVO_.name, "lb-refused").count());
    }

    @Test
    void backendServerRefusals() throws Exception {
        String group = group("g-backend-refused", offering(mgmtL3, image), frontL3, backL3);
        String lb = createLb("lb-backends", vip(frontL3, nextVipIp()), "SlbGroupUuid::" + group);
        String sg = dbf.findByUuid(lb, LoadBalancerVO.class).getServerGroupUuid();
        String path = "/load-balancers/servergroups/" + sg + "/backendservers";
        // The nic entry has only a weight and no uuid.
        assertRefused(400, "because vmnic uuid is null", "POST", path, body("params", "vmNics", List.of(Map.of("weight", "100"))));
        // The nic is on the management network, not on a network the group's instance is connected
        // to.
        assertRefused(400, "l3 network is not connected slb instance", "POST", path,
                body("params", "vmNics", List.of(Map.of("uuid", userNic(mgmtL3, "192.168.10.240")))));
        assertTrue(dbf.findByUuid(sg, LoadBalancerServerGroupVO.class).getLoadBalancerServerGroupVmNicRefs().isEmpty());
    }

    @Test
    void pingResyncRules() throws Exception {
        String group = group("g-ping-rules", offering(mgmtL3, image), frontL3, backL3);
        String lb = createLb("lb-ping-rules", vip(frontL3, nextVipIp()), "SlbGroupUuid::" + group);
        // There are three instances: one Master, the Backup ha, and noHa with no HA status set;
        // the change is queued on ha and noHa.
        SlbJobsTest.setHaStatus(instance(group, "slb-ping-rules1"), ApplianceVmHaStatus.Master);
        String ha = instance(group, "slb-ping-ha");
        SlbJobsTest.setHaStatus(ha, ApplianceVmHaStatus.Backup);
        String noHa = instance(group, "slb-ping-noha");
        SlbJobsTest.queueChangeOn(lb, ha, noHa);
        // Entries in failedCalls are "<vm uuid> <agent path>", and this one names ha's refresh-lb
        // calls.
        failedCalls.add(ha + " " + VirtualRouterLoadBalancerBackend.REFRESH_LB_PATH);
        agentRelease.countDown();
        // CopyOnWriteArrayList lets the event callback add while the test thread reads the list.
        List<Object> failed = new CopyOnWriteArrayList<>();
        ctx.getBean(EventFacade.class).onLocal("/slb-vm/config-failed", new EventCallback() {
            @Override
            protected void run(Map tokens, Object data) {
                failed.add(((SlbGroupCanonicalEvents.SlbVmConfigFailedData) data).getSlbVmInstanceUuid());
            }
        });

        // Each pass waits for one more failed run: at n=1 to 5 no config-failed event has been
        // raised yet, and at n=6 the retry count has passed five and the event arrives.
        for (long n = 1; n <= 6; n++) {
            // The loop variable changes, so the lambda gets an effectively final copy.
            long retries = n;
            SlbJobsTest.pingUntil("each failed run raises the retry count", ha, () -> {
                SlbVmInstanceConfigTaskVO task = Q.New(SlbVmInstanceConfigTaskVO.class).eq(SlbVmInstanceConfigTaskVO_.vmInstanceUuid, ha).find();
                return task.getRetryNumber() >= retries && task.getLastFailedReason().contains("is down");
            });
            assertEquals(n < 6, failed.isEmpty());
        }
        // given up after the failure that passed five, which alone is reported
        VirtualRouterPingTracker tracker = ctx.getBean(VirtualRouterPingTracker.class);
        // After ha has been given up, another ping must not raise a second event; the sleep gives
        // asynchronous handling time before the assertions.
        tracker.ping(ha);
        tracker.ping(noHa);
        Thread.sleep(300);
        assertEquals(List.of(ha), failed);
        assertEquals(List.of(2L), SlbJobsTest.taskVersions(noHa), "only HA instances are resynced");
    }
}
