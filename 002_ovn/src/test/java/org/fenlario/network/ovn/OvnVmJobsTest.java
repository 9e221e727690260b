package org.fenlario.network.ovn;

import static org.fenlario.network.ovn.OvnTestEnv.addController;
import static org.fenlario.network.ovn.OvnTestEnv.addHost;
import static org.fenlario.network.ovn.OvnTestEnv.controller;
import static org.fenlario.network.ovn.OvnTestEnv.dbf;
import static org.fenlario.network.ovn.OvnTestEnv.kvm;
import static org.fenlario.network.ovn.OvnTestEnv.ok;
import static org.fenlario.network.ovn.OvnTestEnv.refused;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import org.fenlario.core.db.Q;
import org.fenlario.header.network.l3.UsedIpVO;
import org.fenlario.header.network.l3.UsedIpVO_;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.VmNicVO_;
import org.fenlario.network.l2.L2NetworkSystemTags;
import org.fenlario.tag.SystemTagCreator;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/**
 * The host's VM operations on VMs with a nic on an OVN network (l3vm): the OVS port on the KVM host (OvsKvmBackend)
 * and the logical port on the controller (addVmNics / removeVmNics).
 */
class OvnVmJobsTest {
    private static final String ADD = OvsKvmBackend.OVS_ADD_PORT_PATH;
    private static final String DEL = OvsKvmBackend.OVS_DEL_PORT_PATH;
    private static String ctl;

    @BeforeAll
    static void controllers() throws Throwable {
        ctl = addController("ctl-vm-ops");
        tag("l2vm", ctl);
        tag("l2vm2", addController("ctl-vm-ops2"));
        addHost(ctl, "hostA", "eth1");
        addHost(ctl, "hostB", "eth1");
    }

    private static void tag(String l2, String controllerUuid) {
        SystemTagCreator c = L2NetworkSystemTags.L2_NETWORK_SDN_CONTROLLER_UUID.newSystemTagCreator(l2);
        c.setTagByTokens(Map.of(L2NetworkSystemTags.L2_NETWORK_SDN_CONTROLLER_UUID_TOKEN, controllerUuid));
        c.create();
    }

    private static JsonObject action(String vm, String action, String fields) throws Throwable {
        return ok("PUT", "/vm-instances/" + vm + "/actions", String.format("{\"%s\":{%s}}", action, fields)).getAsJsonObject("inventory");
    }

    private static Map<?, ?> nicMap(String host, String path) {
        return new Gson().fromJson(kvm.last(host, path).cmd().get("nicMap"), Map.class);
    }

    // the first port of the last logical port call
    private static JsonObject port(HttpMethod method) {
        List<JsonObject> cmds = controller.cmds(ctl, method, OvnControllerCommands.OVN_VM_NICS_PATH);
        return cmds.get(cmds.size() - 1).getAsJsonArray("nics").get(0).getAsJsonObject();
    }

    @Test
    void startStopJob() throws Throwable {
        JsonObject vm = action("vmStart", "startVmInstance", "\"hostUuid\":\"hostA\"");

        assertEquals("Running", vm.get("state").getAsString());
        assertEquals("hostA", vm.get("hostUuid").getAsString());
        assertEquals(Map.of("vnicS.0", "fa:00:00:00:01:01"), nicMap("hostA", ADD));
        JsonObject port = port(HttpMethod.POST);
        assertEquals("vnicS.0", port.get("name").getAsString());
        assertEquals("10.20.0.11", port.get("ip").getAsString());
        assertEquals("l2vm", port.get("logicalSwitchUuid").getAsString());
        assertEquals("127.0.0.11", port.get("requestedChassis").getAsString(), "the chassis is the VM's host");

        action("vmStart", "stopVmInstance", "");
        assertEquals(Map.of("vnicS.0", "fa:00:00:00:01:01"), nicMap("hostA", DEL));
        assertEquals("vnicS.0", port(HttpMethod.DELETE).get("name").getAsString());
        VmInstanceVO vo = dbf.findByUuid("vmStart", VmInstanceVO.class);
        assertEquals(VmInstanceState.Stopped, vo.getState());
        assertNull(vo.getHostUuid());
    }

    // the host allocation filter: a host not attached to the controller of the VM's OVN network is no host for it; a VM
    // on an OvnDpdk network without a controller gets none
    @Test
    void hostAllocationFilter() throws Throwable {
        String err = refused(503, "PUT", "/vm-instances/vmNoHost/actions", "{\"startVmInstance\":{\"hostUuid\":\"hostC\"}}");
        assertTrue(err.contains("no host is available"), err);
        assertEquals(VmInstanceState.Stopped, dbf.findByUuid("vmNoHost", VmInstanceVO.class).getState());

        err = refused(503, "PUT", "/vm-instances/vmRun/actions", "{\"migrateVm\":{}}");
        assertTrue(err.contains("l2 network[uuid:l2ovn] is not attached ovn controller"), err);
    }

    // attach to a running VM: a nic with an address of the L3, its OVS and logical ports; an L3 under another controller
    // is refused; detach removes the ports, the nic and its address
    @Test
    void attachDetachJob() throws Throwable {
        action("vmNic", "startVmInstance", "\"hostUuid\":\"hostB\"");

        ok("POST", "/vm-instances/vmNic/l3-networks/l3vm", "{\"params\":{}}");
        VmNicVO nic = Q.New(VmNicVO.class).eq(VmNicVO_.vmInstanceUuid, "vmNic").eq(VmNicVO_.deviceId, 1).find();
        assertEquals("10.20.0.10", nic.getIp());
        assertEquals(Map.of(nic.getInternalName(), nic.getMac()), nicMap("hostB", ADD));
        assertEquals(nic.getInternalName(), port(HttpMethod.POST).get("name").getAsString());

        String err = refused(400, "POST", "/vm-instances/vmNic/l3-networks/l3vm2", "{\"params\":{}}");
        assertTrue(err.contains("can not attach l3 network[uuid:l3vm2] to vm[uuid:vmNic]"), err);

        ok("DELETE", "/vm-instances/nics/" + nic.getUuid(), null);
        assertEquals(Map.of(nic.getInternalName(), nic.getMac()), nicMap("hostB", DEL));
        assertEquals(nic.getInternalName(), port(HttpMethod.DELETE).get("name").getAsString());
        assertFalse(dbf.isExist(nic.getUuid(), VmNicVO.class));
        assertFalse(Q.New(UsedIpVO.class).eq(UsedIpVO_.ip, "10.20.0.10").isExists(), "the address is given back");
    }

    // the port is added on the destination (the other host of the controller) and removed from the source; when the
    // removal fails, the port is put back on the source and the VM stays there
    @Test
    void migrateJob() throws Throwable {
        action("vmMove", "startVmInstance", "\"hostUuid\":\"hostA\"");
        kvm.forget("hostA");
        kvm.forget("hostB");

        assertEquals("hostB", action("vmMove", "migrateVm", "").get("hostUuid").getAsString());
        assertEquals(List.of(ADD), kvm.paths("hostB"));
        assertEquals(List.of(DEL), kvm.paths("hostA"));

        kvm.forget("hostA");
        kvm.forget("hostB");
        kvm.failing.put(DEL, "no such port");
        try {
            refused(503, "PUT", "/vm-instances/vmMove/actions", "{\"migrateVm\":{\"hostUuid\":\"hostA\"}}");
        } finally {
            kvm.failing.remove(DEL);
        }
        assertEquals(List.of(DEL, ADD), kvm.paths("hostB"), "removed, then put back");
        assertEquals(List.of(ADD, DEL), kvm.paths("hostA"), "added, then removed again");
        VmInstanceVO vo = dbf.findByUuid("vmMove", VmInstanceVO.class);
        assertEquals("hostB", vo.getHostUuid());
        assertEquals(VmInstanceState.Running, vo.getState());
    }

}
