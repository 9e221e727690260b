package org.fenlario.network.ovn;

import static org.fenlario.network.ovn.OvnTestEnv.addController;
import static org.fenlario.network.ovn.OvnTestEnv.ctx;
import static org.fenlario.network.ovn.OvnTestEnv.dbf;
import static org.fenlario.network.ovn.OvnTestEnv.ok;
import static org.fenlario.network.ovn.OvnTestEnv.params;
import static org.fenlario.network.ovn.OvnTestEnv.refused;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import com.google.gson.Gson;
import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.network.l3.APICreateL3NetworkMsg;
import org.fenlario.header.network.service.APIAttachNetworkServiceToL3NetworkMsg;
import org.fenlario.header.network.service.NetworkServiceProviderVO;
import org.fenlario.header.network.service.NetworkServiceProviderVO_;
import org.fenlario.network.l2.L2NetworkSystemTags;
import org.fenlario.network.securitygroup.APIAttachSecurityGroupToL3NetworkMsg;
import org.fenlario.network.securitygroup.APICreateSecurityGroupMsg;
import org.fenlario.network.securitygroup.SecurityGroupSystemTags;
import org.fenlario.sdnController.SdnControllerBase;
import org.fenlario.sdnController.header.SdnControllerStatus;
import org.fenlario.sdnController.header.SdnControllerVO;
import org.fenlario.tag.PatternedSystemTag;
import org.fenlario.tag.SystemTagCreator;
import org.junit.jupiter.api.Test;

class OvnApiInterceptorTest {
    private static final Gson gson = new Gson();

    private static String refusal(Class<? extends ApiMessageInterceptor> interceptor, Class<? extends APIMessage> msgClass, String json) {
        APIMessage msg = gson.fromJson(json, msgClass);
        return assertThrows(ApiMessageInterceptionException.class, () -> ctx.getBean(interceptor).intercept(msg)).getError().getDetails();
    }

    private static void tag(PatternedSystemTag tag, String resourceUuid, String controllerUuid) {
        SystemTagCreator c = tag.newSystemTagCreator(resourceUuid);
        c.setTagByTokens(Map.of("sdnControllerUuid", controllerUuid));
        c.create();
    }

    // an OvnDpdk L2 network needs a controller tag; one that has it gets an empty physical interface and the OVN provider
    @Test
    void createL2NetworkRules() throws Throwable {
        String err = refused(400, "POST", "/l2-networks/no-vlan", params("name", "o1", "zoneUuid", "zone1", "vSwitchType", "OvnDpdk"));
        assertTrue(err.contains("it doesn't have sdn controller uuid"), err);

        String uuid = ok("POST", "/l2-networks/no-vlan", "{\"params\":{\"name\":\"o2\",\"zoneUuid\":\"zone1\",\"vSwitchType\":\"OvnDpdk\"},"
                + "\"systemTags\":[\"sdnControllerUuid::c1\"]}").getAsJsonObject("inventory").get("uuid").getAsString();
        assertEquals("", dbf.findByUuid(uuid, L2NetworkVO.class).getPhysicalInterface());
        String ovnProvider = Q.New(NetworkServiceProviderVO.class).eq(NetworkServiceProviderVO_.type, "Ovn")
                .select(NetworkServiceProviderVO_.uuid).findValue();
        assertEquals(ovnProvider, SQL.New("select r.networkServiceProviderUuid from NetworkServiceProviderL2NetworkRefVO r"
                + " where r.l2NetworkUuid = :uuid").param("uuid", uuid).find());
    }

    // the rules of messages the REST front has no route for, run through the interceptor beans
    @Test
    void networkAndSecurityGroupRules() throws Throwable {
        String ctl = addController("ctl-rules");
        String l2 = Platform.getUuid();
        tag(L2NetworkSystemTags.L2_NETWORK_SDN_CONTROLLER_UUID, l2, ctl);
        String err = refusal(OvnApiInterceptor.class, APICreateL3NetworkMsg.class,
                "{\"l2NetworkUuid\":\"" + l2 + "\",\"type\":\"L3BasicNetwork\",\"category\":\"Public\"}");
        assertTrue(err.contains("ovn does not support l3[type:L3BasicNetwork, category:Public]"), err);

        String ovnProvider = Q.New(NetworkServiceProviderVO.class).eq(NetworkServiceProviderVO_.type, "Ovn")
                .select(NetworkServiceProviderVO_.uuid).findValue();
        err = refusal(OvnApiInterceptor.class, APIAttachNetworkServiceToL3NetworkMsg.class,
                "{\"l3NetworkUuid\":\"l3mgmt\",\"networkServices\":{\"" + ovnProvider + "\":[\"DHCP\"]}}");
        assertTrue(err.contains("can not attach ovn network service to network with vSwitchType[LinuxBridge]"), err);
        NetworkServiceProviderVO flat = new NetworkServiceProviderVO();
        flat.setUuid(Platform.getUuid());
        flat.setName("flat");
        flat.setType("Flat");
        dbf.persist(flat);
        err = refusal(OvnApiInterceptor.class, APIAttachNetworkServiceToL3NetworkMsg.class,
                "{\"l3NetworkUuid\":\"l3ovn\",\"networkServices\":{\"" + flat.getUuid() + "\":[\"DHCP\"]}}");
        assertTrue(err.contains("can not attach network service[Flat] to ovn network"), err);

        err = refusal(OvnApiInterceptor.class, APICreateSecurityGroupMsg.class, "{\"vSwitchType\":\"OvnDpdk\"}");
        assertTrue(err.contains("can not create security group because ovn controller is specified"), err);
        err = refusal(OvnApiInterceptor.class, APICreateSecurityGroupMsg.class,
                "{\"vSwitchType\":\"OvnDpdk\",\"systemTags\":[\"sdnControllerUuid::nothing\"]}");
        assertTrue(err.contains("ovn controller[uuid:nothing, type: Ovn] is not found"), err);

        String sg = Platform.getUuid();
        tag(SecurityGroupSystemTags.SDN_CONTROLLER_UUID, sg, "nothing");
        err = refusal(OvnControllerApiInterceptor.class, APIAttachSecurityGroupToL3NetworkMsg.class, "{\"securityGroupUuid\":\"" + sg + "\"}");
        assertTrue(err.contains("sdn controller[uuid:nothing] is not found"), err);
        String sg2 = Platform.getUuid();
        tag(SecurityGroupSystemTags.SDN_CONTROLLER_UUID, sg2, ctl);
        new SdnControllerBase(dbf.findByUuid(ctl, SdnControllerVO.class)).changeSdnControllerStatus(SdnControllerStatus.Disconnected);
        err = refusal(OvnControllerApiInterceptor.class, APIAttachSecurityGroupToL3NetworkMsg.class, "{\"securityGroupUuid\":\"" + sg2 + "\"}");
        assertTrue(err.contains("sdn controller[uuid:" + ctl + "] is not connected[status:Disconnected]"), err);
    }
}
