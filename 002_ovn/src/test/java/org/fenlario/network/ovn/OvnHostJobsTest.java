/*
 * Covers the jobs on an SDN controller's hosts (add, change, remove), the per-host OVS-DPDK
 * resource config and the interceptor's refusals, all through the REST front. Each test makes its
 * own controller, attaches hosts with addHost or a direct POST, and then checks the KVM agent
 * commands recorded by kvm and the SdnControllerHostRefVO row returned by ref. forget clears a
 * host's recorded calls before the action under test, so paths shows just that action's commands
 * in order. Injected agent failures are cleared in finally blocks because the environment and its
 * agent wrapper are shared by all tests in the JVM.
 */
package org.fenlario.network.ovn;

import static org.fenlario.network.ovn.OvnTestEnv.addController;
import static org.fenlario.network.ovn.OvnTestEnv.addHost;
import static org.fenlario.network.ovn.OvnTestEnv.kvm;
import static org.fenlario.network.ovn.OvnTestEnv.ok;
import static org.fenlario.network.ovn.OvnTestEnv.params;
import static org.fenlario.network.ovn.OvnTestEnv.refused;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import org.fenlario.core.db.Q;
import org.fenlario.sdnController.header.SdnControllerHostRefVO;
import org.fenlario.sdnController.header.SdnControllerHostRefVO_;
import org.junit.jupiter.api.Test;

class OvnHostJobsTest {
    private static final String START = OvsKvmBackend.OVS_START_SERVICE_PATH;
    private static final String SET = OvsKvmBackend.OVS_SET_OVN_CONTROLLER_PATH;

    /**
     * The ref row linking the controller to the host, or null when there is none; the tests expect
     * null after a removal or a failed add.
     */
    private static SdnControllerHostRefVO ref(String ctl, String host) {
        return Q.New(SdnControllerHostRefVO.class).eq(SdnControllerHostRefVO_.sdnControllerUuid, ctl)
                .eq(SdnControllerHostRefVO_.hostUuid, host).find();
    }

    // OVS started on the host then pointed at the controller, with the config built from the controller and the nics
    @Test
    void addHostJob() throws Throwable {
        // The system tag sets the northd protocol; it shows up as the "ssl:" prefix of the remote
        // connection, where controllers without the tag get "tcp:".
        String ctl = addController("ctl-add-host", "ovnNorthdProto::ssl");
        // "host1" is reused by several tests here, so its earlier calls are cleared before the
        // add.
        kvm.forget("host1");
        addHost(ctl, "host1", "eth1", "eth2");

        assertEquals(List.of(START, SET), kvm.paths("host1"));
        JsonObject cmd = kvm.last("host1", SET).cmd();
        // The remote connection and controller IP come from the controller's address, and the
        // encap IP is the vtepIp that addHost sends.
        assertEquals("ssl:127.0.0.1:6642", cmd.get("ovnRemoteConnection").getAsString());
        assertEquals("127.0.0.1", cmd.get("ovnControllerIp").getAsString());
        assertEquals("geneve", cmd.get("ovnEncapType").getAsString());
        assertEquals("127.0.0.2", cmd.get("ovnEncapIP").getAsString());
        assertEquals("br-ex", cmd.get("brExName").getAsString());
        // Both maps hold one entry per nic name passed to addHost, with the PCI address and driver
        // of that host nic.
        assertEquals(Map.of("eth1", "0000:00:01.0", "eth2", "0000:00:02.0"), new Gson().fromJson(cmd.get("nicNamePciMap"), Map.class));
        assertEquals(Map.of("eth1", "ixgbe", "eth2", "i40e"), new Gson().fromJson(cmd.get("nicNameDriverMap"), Map.class));
        // These are the values used when "host1" has no per-host DPDK config;
        // dpdkResourceConfigJob shows a stored value replacing hugePageNumber.
        assertEquals(2048, cmd.get("hugePageNumber").getAsInt());
        assertEquals(1740, cmd.get("socketMem").getAsInt());
        assertEquals(2048, cmd.get("nicRxQueueDescNumber").getAsInt());

        SdnControllerHostRefVO ref = ref(ctl, "host1");
        assertNotNull(ref);
        assertEquals("127.0.0.2", ref.getVtepIp());
        // The PCI addresses are checked with contains, so the test does not depend on how the ref
        // joins them.
        assertTrue(ref.getNicPciAddresses().contains("0000:00:02.0"), ref.getNicPciAddresses());
    }

    // OVS restarted on the host with the ref's new nics and bond mode
    @Test
    void changeHostJob() throws Throwable {
        String ctl = addController("ctl-change-host");
        addHost(ctl, "host1", "eth1");
        // Cleared after the add so that paths holds only the change's commands.
        kvm.forget("host1");

        ok("PUT", "/sdn-controllers/" + ctl + "/hosts/host1/actions",
                "{\"changeSdnControllerHost\":{\"nicNames\":[\"eth1\",\"eth2\"],\"bondMode\":\"balance-tcp\"}}");

        // A change re-sends only the start command, carrying the new nics and bond mode, and the
        // ref keeps the new bond mode.
        assertEquals(List.of(START), kvm.paths("host1"));
        JsonObject cmd = kvm.last("host1", START).cmd();
        assertEquals("balance-tcp", cmd.get("bondMode").getAsString());
        assertEquals(Map.of("eth1", "0000:00:01.0", "eth2", "0000:00:02.0"), new Gson().fromJson(cmd.get("nicNamePciMap"), Map.class));
        assertEquals("balance-tcp", ref(ctl, "host1").getBondMode());
    }

    // OVS stopped on the host, then the controller removed from it
    @Test
    void removeHostJob() throws Throwable {
        String ctl = addController("ctl-remove-host");
        addHost(ctl, "host1", "eth1");
        kvm.forget("host1");

        ok("DELETE", "/sdn-controllers/" + ctl + "/hosts/host1", null);

        // Stopping OVS comes before removing the controller from the host.
        assertEquals(List.of(OvsKvmBackend.OVS_STOP_SERVICE_PATH, OvsKvmBackend.OVS_REMOVE_OVN_CONTROLLER_PATH), kvm.paths("host1"));
        assertEquals("tcp:127.0.0.1:6642", kvm.last("host1", OvsKvmBackend.OVS_STOP_SERVICE_PATH).cmd().get("ovnRemoteConnection").getAsString());
        assertNull(ref(ctl, "host1"));
    }

    // a failure the KVM agent answers fails the job: no ref on add, the ref kept on remove
    @Test
    void agentFailuresFailTheHostJobs() throws Throwable {
        String ctl = addController("ctl-agent-fail");
        // With the set-controller command failing, the add answers 503 with the agent's error text
        // and stores no ref.
        kvm.failing.put(SET, "no ovs");
        try {
            String err = refused(503, "POST", "/sdn-controllers/" + ctl + "/hosts", params("hostUuid", "hostFail",
                    "vSwitchType", "OvnDpdk", "nicNames", List.of("eth1"), "vtepIp", "127.0.0.2", "netmask", "255.0.0.0"));
            assertTrue(err.contains("no ovs"), err);
            assertNull(ref(ctl, "hostFail"));
        } finally {
            kvm.failing.clear();
        }

        // The add now succeeds because the failures were cleared; then the stop command is made to
        // fail.
        addHost(ctl, "hostFail", "eth1");
        kvm.failing.put(OvsKvmBackend.OVS_STOP_SERVICE_PATH, "busy");
        kvm.forget("hostFail");
        try {
            String err = refused(503, "DELETE", "/sdn-controllers/" + ctl + "/hosts/hostFail", null);
            assertTrue(err.contains("busy"), err);
            // Only the stop was sent: its failure ends the remove job before the controller is
            // taken off the host, and the ref row stays.
            assertEquals(List.of(OvsKvmBackend.OVS_STOP_SERVICE_PATH), kvm.paths("hostFail"));
            assertNotNull(ref(ctl, "hostFail"));
        } finally {
            kvm.failing.clear();
        }
    }

    // a per-host OVS-DPDK setting: refused by the part's validators, else stored and used when the host is added
    @Test
    void dpdkResourceConfigJob() throws Throwable {
        // The path takes a config name and the host uuid "hostDpdk".
        String path = "/resource-configurations/ovn/%s/hostDpdk/actions";
        // "lots" fails the lcores validator, so the update is refused with 400.
        String err = refused(400, "PUT", String.format(path, "ovs.dpdk.lcores"), "{\"updateResourceConfig\":{\"value\":\"lots\"}}");
        assertTrue(err.contains("Invalid lcores value"), err);
        // Stored for "hostDpdk" before that host is attached, so the add below must send 4096
        // rather than the 2048 seen in addHostJob.
        ok("PUT", String.format(path, "ovs.dpdk.hugepage.num"), "{\"updateResourceConfig\":{\"value\":\"4096\"}}");

        addHost(addController("ctl-dpdk"), "hostDpdk", "eth1");
        assertEquals(4096, kvm.last("hostDpdk", START).cmd().get("hugePageNumber").getAsInt());
    }

    // OvnApiInterceptor: the host and nic rules of adding (and changing) a host; nothing reaches the agent
    @Test
    void addHostRefusals() throws Throwable {
        String ctl = addController("ctl-refusals");
        String path = "/sdn-controllers/" + ctl + "/hosts";
        // Cleared so that the closing empty-paths check covers every refused case below.
        kvm.forget("host1");
        // the error expected, the parameter changed (null: left out)
        Object[][] cases = {
                {"only kvm host support ovs dpdk", "hostUuid", "hostEsx"},
                {"vtepip is not set", "vtepIp", null},
                {"netmask is not set", "netmask", null},
                {"nic[nope] is not found", "nicNames", List.of("eth1", "nope")},
                {"nic[slave0]'s type [bondingSlave] is used for linux bond", "nicNames", List.of("slave0")},
                {"nic[sriov0] is in sriov virtualized state", "nicNames", List.of("sriov0")},
                {"nic[ip0] has Ip address[127.0.0.5]", "nicNames", List.of("ip0")},
                {"nic[br0] has been attached to l2 network[name:lb]", "nicNames", List.of("br0")},
                {"nic[vtep0] is used for vxlan vtep interface", "nicNames", List.of("vtep0")},
                {"bond mode[balance-rr] is not supported by ovn", "bondMode", "balance-rr"}};
        // Each case starts from a set of parameters that would pass and changes one of them, so
        // the refusal is owed to that one rule alone.
        for (Object[] c : cases) {
            // A HashMap copy is needed because Map.of is immutable and rejects null, while the
            // cases put null values.
            Map<String, Object> p = new HashMap<>(Map.of("hostUuid", "host1", "vSwitchType", "OvnDpdk",
                    "nicNames", List.of("eth1", "eth2"), "vtepIp", "127.0.0.2", "netmask", "255.0.0.0"));
            p.put((String) c[1], c[2]);
            String err = refused(400, "POST", path, new Gson().toJson(Map.of("params", p)));
            // The case's own error text leads the failure message, so a failing row is easy to
            // find.
            assertTrue(err.contains((String) c[0]), c[0] + " / " + err);
        }

        // A change of the host's nics is checked by the same nic rule.
        String err = refused(400, "PUT", path + "/host1/actions", "{\"changeSdnControllerHost\":{\"nicNames\":[\"nope\"]}}");
        assertTrue(err.contains("nic[nope] is not found"), err);
        // No refused call reached the agent and no ref exists for this controller.
        assertTrue(kvm.paths("host1").isEmpty());
        assertFalse(Q.New(SdnControllerHostRefVO.class).eq(SdnControllerHostRefVO_.sdnControllerUuid, ctl).isExists());
    }
}
