/*
 * Drives the API checks for OVN networks and security groups with the OvnTestEnv helpers. Each
 * refused call expects the given HTTP status and yields the error text, which the test matches
 * against the expected message. Controllers and L2 networks come from addController and ovnL2,
 * while the L3 uuids l3mgmt and l3ovn come from the shared environment.
 */
package org.fenlario.network.ovn;

import static org.fenlario.network.ovn.OvnTestEnv.addController;
import static org.fenlario.network.ovn.OvnTestEnv.dbf;
import static org.fenlario.network.ovn.OvnTestEnv.ok;
import static org.fenlario.network.ovn.OvnTestEnv.ovnL2;
import static org.fenlario.network.ovn.OvnTestEnv.ovnProvider;
import static org.fenlario.network.ovn.OvnTestEnv.params;
import static org.fenlario.network.ovn.OvnTestEnv.refused;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import org.fenlario.core.Platform;
import org.fenlario.core.db.SQL;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.network.service.NetworkServiceProviderVO;
import org.fenlario.sdnController.SdnControllerBase;
import org.fenlario.sdnController.header.SdnControllerStatus;
import org.fenlario.sdnController.header.SdnControllerVO;
import org.junit.jupiter.api.Test;

class OvnApiInterceptorTest {
    private static final Gson gson = new Gson();

    // an OvnDpdk L2 network needs a controller tag; one that has it gets an empty physical interface and the OVN provider
    @Test
    void createL2NetworkRules() throws Throwable {
        // Without an sdnControllerUuid system tag, an OvnDpdk L2 network is refused with status
        // 400.
        String err = refused(400, "POST", "/l2-networks/no-vlan", params("name", "o1", "zoneUuid", "zone1", "vSwitchType", "OvnDpdk"));
        assertTrue(err.contains("it doesn't have sdn controller uuid"), err);

        String uuid = ovnL2(addController("ctl-l2rules"), "o2");
        // Creation must leave a physical interface of empty string, not null, plus a ref row
        // linking the L2 network to the OVN provider.
        assertEquals("", dbf.findByUuid(uuid, L2NetworkVO.class).getPhysicalInterface());
        assertEquals(ovnProvider(), SQL.New("select r.networkServiceProviderUuid from NetworkServiceProviderL2NetworkRefVO r"
                + " where r.l2NetworkUuid = :uuid").param("uuid", uuid).find());
    }

    /**
     * Builds the attach-services body for one provider with DHCP: services("p1") gives
     * {"params":{"networkServices":{"p1":["DHCP"]}}}.
     */
    private static String services(String provider) {
        return gson.toJson(Map.of("params", Map.of("networkServices", Map.of(provider, List.of("DHCP")))));
    }

    @Test
    void networkAndSecurityGroupRules() throws Throwable {
        String ctl = addController("ctl-rules");
        String l2 = ovnL2(ctl, "rules");
        // A Public-category L3 network on an OVN L2 network is refused.
        String err = refused(400, "POST", "/l3-networks", params("name", "pub", "l2NetworkUuid", l2, "category", "Public"));
        assertTrue(err.contains("ovn does not support l3[type:L3BasicNetwork, category:Public]"), err);

        err = refused(400, "POST", "/l3-networks/l3mgmt/network-services", services(ovnProvider()));
        assertTrue(err.contains("can not attach ovn network service to network with vSwitchType[LinuxBridge]"), err);
        // A Flat provider row is persisted so there is a non-OVN provider uuid to attach to l3ovn.
        NetworkServiceProviderVO flat = new NetworkServiceProviderVO();
        flat.setUuid(Platform.getUuid());
        flat.setName("flat");
        flat.setType("Flat");
        dbf.persist(flat);
        err = refused(400, "POST", "/l3-networks/l3ovn/network-services", services(flat.getUuid()));
        assertTrue(err.contains("can not attach network service[Flat] to ovn network"), err);

        err = refused(400, "POST", "/security-groups", params("name", "sg", "vSwitchType", "OvnDpdk"));
        assertTrue(err.contains("can not create security group because ovn controller is specified"), err);
        // With the tag present but naming no controller, the error changes from a missing
        // controller to one not found.
        err = refused(400, "POST", "/security-groups",
                "{\"params\":{\"name\":\"sg\",\"vSwitchType\":\"OvnDpdk\"},\"systemTags\":[\"sdnControllerUuid::nothing\"]}");
        assertTrue(err.contains("ovn controller[uuid:nothing, type: Ovn] is not found"), err);

        String sg = ok("POST", "/security-groups", "{\"params\":{\"name\":\"sg\",\"vSwitchType\":\"OvnDpdk\"},"
                + "\"systemTags\":[\"sdnControllerUuid::" + ctl + "\"]}").getAsJsonObject("inventory").get("uuid").getAsString();
        // Marking the controller Disconnected, and only then deleting it, checks both refusals of
        // the attach in turn: status first, then absence.
        new SdnControllerBase(dbf.findByUuid(ctl, SdnControllerVO.class)).changeSdnControllerStatus(SdnControllerStatus.Disconnected);
        err = refused(400, "POST", "/security-groups/" + sg + "/l3-networks/l3ovn", null);
        assertTrue(err.contains("sdn controller[uuid:" + ctl + "] is not connected[status:Disconnected]"), err);
        ok("DELETE", "/sdn-controllers/" + ctl, null);
        err = refused(400, "POST", "/security-groups/" + sg + "/l3-networks/l3ovn", null);
        assertTrue(err.contains("sdn controller[uuid:" + ctl + "] is not found"), err);
    }
}
