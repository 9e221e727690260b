/*
 * Drives the REST front of the shared OvnTestEnv to cover the ovn controller VM jobs: creating an
 * instance offering, creating an appliance VM from it, and the refusals around both, including
 * deleting a host that runs such a VM. Each test builds its offering and VM through createOffering
 * and createVm and then reads the stored rows back through dbf and Q. The environment is booted
 * once per JVM, so database rows persist between tests, and counts are compared with a value taken
 * first rather than with fixed totals.
 */
package org.fenlario.network.ovn;

import static org.fenlario.network.ovn.OvnTestEnv.addController;
import static org.fenlario.network.ovn.OvnTestEnv.dbf;
import static org.fenlario.network.ovn.OvnTestEnv.ok;
import static org.fenlario.network.ovn.OvnTestEnv.params;
import static org.fenlario.network.ovn.OvnTestEnv.refused;
import static org.fenlario.network.ovn.OvnTestEnv.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import org.fenlario.compute.vm.VmSystemTags;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.ha.HaSystemTags;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.VmNicVO_;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.sdnController.SdnControllerBase;
import org.fenlario.sdnController.header.SdnControllerStatus;
import org.fenlario.sdnController.header.SdnControllerVO;
import org.junit.jupiter.api.Test;

class OvnControllerVmJobsTest {
    /**
     * Posts an offering with fixed cpu, memory and image "image1" on the given management network
     * and returns the uuid under "inventory"; ok rethrows whatever the call throws, so a refused
     * create ends the test.
     */
    private static String createOffering(String l3) throws Throwable {
        return ok("POST", "/instance-offerings/ovn", params("name", "ovn-offering", "cpuNum", 2, "memorySize", 2048,
                "managementNetworkUuid", l3, "imageUuid", "image1", "type", "UserVm"))
                .getAsJsonObject("inventory").get("uuid").getAsString();
    }

    /**
     * The request carries no network or image, so the VM's management network, image and nic must
     * come from the offering, which createOvnControllerVmJob checks.
     */
    private static String createVm(String offering) throws Throwable {
        return ok("POST", "/ovn/instances", params("name", "ovn-vm", "instanceOfferingUuid", offering))
                .getAsJsonObject("inventory").get("uuid").getAsString();
    }

    // the offering is of type Ovn whatever the request says, with the management network and image of its VMs
    @Test
    void createOfferingJob() throws Throwable {
        String uuid = createOffering("l3mgmt");

        OvnControllerVmOfferingVO vo = dbf.findByUuid(uuid, OvnControllerVmOfferingVO.class);
        assertEquals("Ovn", vo.getType());
        assertEquals("l3mgmt", vo.getManagementNetworkUuid());
        assertEquals("image1", vo.getImageUuid());

        // Here the image uuid names no image and no "type" is sent; the 400 refusal's details must
        // name the missing ImageVO.
        String err = refused(400, "POST", "/instance-offerings/ovn", params("name", "o", "cpuNum", 1, "memorySize", 1024,
                "managementNetworkUuid", "l3mgmt", "imageUuid", "nothing"));
        assertTrue(err.contains("resource[uuid:nothing, type:ImageVO] not found"), err);
    }

    // an appliance VM of type Ovn on the offering's management network, tagged to sync its ports; post-create: HA level NeverStop and
    // a ping of the ovn controllers served at the VM's address (127.0.0.1)
    @Test
    void createOvnControllerVmJob() throws Throwable {
        String ctl = addController("ctl-vm");
        // The controller is forced Disconnected first, so the closing waitFor can only pass
        // through the ping that the VM's post-create step sends.
        new SdnControllerBase(dbf.findByUuid(ctl, SdnControllerVO.class)).changeSdnControllerStatus(SdnControllerStatus.Disconnected);

        String uuid = createVm(createOffering("l3mgmt"));

        OvnControllerVmInstanceVO vm = dbf.findByUuid(uuid, OvnControllerVmInstanceVO.class);
        assertNotNull(vm);
        assertEquals("Ovn", vm.getApplianceVmType());
        assertEquals("l3mgmt", vm.getManagementNetworkUuid());
        assertEquals("image1", vm.getImageUuid());
        VmNicVO nic = Q.New(VmNicVO.class).eq(VmNicVO_.vmInstanceUuid, uuid).find();
        assertEquals("l3mgmt", nic.getL3NetworkUuid());
        assertEquals("127.0.0.1", nic.getIp());
        assertEquals("NeverStop", HaSystemTags.HA.getTokenByResourceUuid(uuid, HaSystemTags.HA_TOKEN));
        // The sync-ports tag carries the VM's own uuid as its token.
        assertEquals(uuid, VmSystemTags.SYNC_PORTS.getTokenByResourceUuid(uuid, VmSystemTags.SYNC_PORTS_TOKEN), "pre-instantiate: the sync-ports tag");
        // Polled for up to ten seconds, since the status change may land after the create call has
        // already answered.
        waitFor(() -> dbf.findByUuid(ctl, SdnControllerVO.class).getStatus() == SdnControllerStatus.Connected);
    }

    // an offering that is not an ovn one is refused, no VM made; a host with an ovn controller VM is not deleted
    @Test
    void createVmFailuresAndHostDeletion() throws Throwable {
        // Taken before the refused call so the unchanged-count check holds whatever VMs earlier
        // tests left in the shared database.
        long vms = Q.New(VmInstanceVO.class).count();
        // "offUser" is not an ovn controller offering, so the create is refused with 400 and no VM
        // row may appear.
        String err = refused(400, "POST", "/ovn/instances", params("name", "bad", "instanceOfferingUuid", "offUser"));
        assertTrue(err.contains("instance offering[uuid:offUser] is not an ovn controller offering"), err);
        assertEquals(vms, Q.New(VmInstanceVO.class).count());

        String uuid = createVm(createOffering("l3mgmt2"));
        // A direct update moves the new VM onto "hostVm" without any placement step, so the host
        // delete meets one ovn controller VM.
        SQL.New(VmInstanceVO.class).eq(ResourceVO_.uuid, uuid).set(VmInstanceAO_.hostUuid, "hostVm").update();
        err = refused(400, "DELETE", "/hosts/hostVm", null);
        assertTrue(err.contains("there are 1 ovn controller instances on the host"), err);
        // The refused delete must leave the host row in place.
        assertNotNull(dbf.findByUuid("hostVm", HostVO.class));
    }
}
