// Stand-in for the host platform: service "network.l2"; creates L2 networks through the factory of their type and
// hands each L2 network message to the object its factory makes for that network; a network whose system tag names an
// SDN controller is made on and deleted from that controller too.
package org.fenlario.network.l2;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.Message;
import org.fenlario.header.network.l2.APICreateL2NetworkEvent;
import org.fenlario.header.network.l2.APICreateL2NetworkMsg;
import org.fenlario.header.network.l2.APICreateL2VlanNetworkMsg;
import org.fenlario.header.network.l2.L2NetworkCreateExtensionPoint;
import org.fenlario.header.network.l2.L2NetworkFactory;
import org.fenlario.header.network.l2.L2NetworkInventory;
import org.fenlario.header.network.l2.L2NetworkMessage;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.network.NetworkException;
import org.fenlario.header.tag.SystemTagVO;
import org.fenlario.network.l3.L3NetworkHelper;
import org.fenlario.sdnController.SdnController;
import org.fenlario.sdnController.SdnControllerL2;
import org.fenlario.sdnController.SdnControllerManager;
import org.springframework.beans.factory.annotation.Autowired;

public class L2NetworkManagerImpl extends AbstractService {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private PluginRegistry pluginRgty;
    @Autowired
    private SdnControllerManager sdnMgr;

    @Override
    public String getId() {
        return bus.makeLocalServiceId("network.l2");
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    // null for the types without a factory of their own (plain no-vlan/vlan networks)
    private L2NetworkFactory getFactory(String type) {
        return pluginRgty.getExtensionList(L2NetworkFactory.class).stream()
                .filter(f -> f.getType().toString().equals(type)).findFirst().orElse(null);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APICreateL2NetworkMsg) {
            handle((APICreateL2NetworkMsg) msg);
        } else if (msg instanceof L2NetworkMessage) {
            L2NetworkVO vo = dbf.findByUuid(((L2NetworkMessage) msg).getL2NetworkUuid(), L2NetworkVO.class);
            if (vo == null) {
                bus.replyErrorByMessageType(msg, Platform.operr("cannot find L2 network[uuid:%s], it may have been deleted",
                        ((L2NetworkMessage) msg).getL2NetworkUuid()));
                return;
            }
            L2NetworkFactory factory = getFactory(vo.getType());
            (factory == null ? new L2NoVlanNetwork(vo) : factory.getL2Network(vo)).handleMessage(msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handle(APICreateL2NetworkMsg msg) {
        APICreateL2NetworkEvent evt = new APICreateL2NetworkEvent(msg.getId());
        L2NetworkVO vo = new L2NetworkVO();
        vo.setUuid(msg.getResourceUuid() != null ? msg.getResourceUuid() : Platform.getUuid());
        vo.setName(msg.getName());
        vo.setDescription(msg.getDescription());
        vo.setZoneUuid(msg.getZoneUuid());
        vo.setPhysicalInterface(msg.getPhysicalInterface());
        vo.setType(msg.getType());
        vo.setvSwitchType(msg.getvSwitchType());
        // a network without a VLAN has VNI 0
        vo.setVirtualNetworkId(0);
        if (msg instanceof APICreateL2VlanNetworkMsg) {
            vo.setVirtualNetworkId(((APICreateL2VlanNetworkMsg) msg).getVlan());
        }
        vo.setAccountUuid(msg.getSession() == null ? null : msg.getSession().getAccountUuid());

        List<L2NetworkCreateExtensionPoint> exts = pluginRgty.getExtensionList(L2NetworkCreateExtensionPoint.class);
        try {
            for (L2NetworkCreateExtensionPoint ext : exts) {
                ext.beforeCreateL2Network(msg);
            }
        } catch (NetworkException e) {
            evt.setError(Platform.operr("%s", e.getMessage()));
            bus.publish(evt);
            return;
        }

        L2NetworkFactory factory = getFactory(msg.getType());
        if (factory == null) {
            afterCreate(msg, L2NetworkInventory.valueOf(dbf.persistAndRefresh(vo)), evt, exts);
            return;
        }
        factory.createL2Network(vo, msg, new ReturnValueCompletion<L2NetworkInventory>(msg) {
            @Override
            public void success(L2NetworkInventory inv) {
                afterCreate(msg, inv, evt, exts);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                evt.setError(errorCode);
                bus.publish(evt);
            }
        });
    }

    // the message's system tags go on the new network; one under an SDN controller is made on the controller too, and
    // is removed again when that fails
    private void afterCreate(APICreateL2NetworkMsg msg, L2NetworkInventory inv, APICreateL2NetworkEvent evt,
                             List<L2NetworkCreateExtensionPoint> exts) {
        for (String tag : msg.getSystemTags() == null ? new ArrayList<String>() : msg.getSystemTags()) {
            SystemTagVO t = new SystemTagVO();
            t.setUuid(Platform.getUuid());
            t.setResourceUuid(inv.getUuid());
            t.setResourceType(L2NetworkVO.class.getSimpleName());
            t.setTag(tag);
            dbf.persist(t);
        }

        Completion done = new Completion(msg) {
            @Override
            public void success() {
                exts.forEach(ext -> ext.afterCreateL2Network(inv));
                evt.setInventory(inv);
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                dbf.removeByPrimaryKey(inv.getUuid(), L2NetworkVO.class);
                evt.setError(errorCode);
                bus.publish(evt);
            }
        };
        String sdnUuid = L3NetworkHelper.getSdnControllerUuidFromL2Uuid(inv.getUuid());
        if (sdnUuid == null) {
            done.success();
            return;
        }
        SdnController sdn = sdnMgr.getSdnController(sdnUuid);
        if (!(sdn instanceof SdnControllerL2)) {
            done.fail(Platform.operr("sdn controller[uuid:%s] of l2 network[uuid:%s] is not found", sdnUuid, inv.getUuid()));
            return;
        }
        ((SdnControllerL2) sdn).createL2Network(inv, msg.getSystemTags(), done);
    }
}
