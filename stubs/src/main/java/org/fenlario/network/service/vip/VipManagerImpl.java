// Stand-in for the host platform: the "vip" service; creates and deletes VIPs.
package org.fenlario.network.service.vip;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.Message;
import org.fenlario.header.network.l3.IpRangeVO;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.utils.network.IPv6Constants;
import org.fenlario.utils.network.NetworkUtils;

public class VipManagerImpl extends AbstractService {
    public static final String SERVICE_ID = "vip";

    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private PluginRegistry pluginRgty;

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof CreateVipMsg) {
            handle((CreateVipMsg) msg);
        } else if (msg instanceof VipDeletionMsg) {
            handle((VipDeletionMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    // The address is the required one; netmask and gateway come from the L3 range that holds it.
    private void handle(CreateVipMsg msg) {
        CreateVipReply reply = new CreateVipReply();
        L3NetworkVO l3 = dbf.findByUuid(msg.getL3NetworkUuid(), L3NetworkVO.class);
        // Without a required address this stub replies with an error, unlike the host platform,
        // which then allocates the next free address of the L3 network.
        if (l3 == null || msg.getRequiredIp() == null) {
            reply.setError(Platform.operr("cannot create vip on l3 network[uuid:%s] without an address", msg.getL3NetworkUuid()));
            bus.reply(msg, reply);
            return;
        }
        if (Q.New(VipVO.class).eq(VipVO_.l3NetworkUuid, msg.getL3NetworkUuid()).eq(VipVO_.ip, msg.getRequiredIp()).isExists()) {
            reply.setError(Platform.operr("ip[%s] of l3 network[uuid:%s] is already a vip", msg.getRequiredIp(), msg.getL3NetworkUuid()));
            bus.reply(msg, reply);
            return;
        }

        int version = NetworkUtils.isIpv4Address(msg.getRequiredIp()) ? IPv6Constants.IPv4 : IPv6Constants.IPv6;
        IpRangeVO range = l3.getIpRanges().stream().filter(r -> r.getIpVersion() != null && r.getIpVersion() == version)
                .findFirst().orElse(null);
        // This stub does not reserve the address on the L3 network, so usedIpUuid stays null,
        // unlike the host platform, which allocates the address as a used IP and links it to the
        // VIP.
        VipVO vip = new VipVO();
        vip.setUuid(Platform.getUuid());
        vip.setName(msg.getName());
        vip.setDescription(msg.getDescription());
        vip.setL3NetworkUuid(msg.getL3NetworkUuid());
        vip.setIp(msg.getRequiredIp());
        vip.setSystem(msg.isSystem());
        if (range != null) {
            vip.setNetmask(range.getNetmask());
            vip.setGateway(range.getGateway());
            vip.setPrefixLen(range.getPrefixLen());
        }
        vip = dbf.persist(vip);
        reply.setVip(VipInventory.valueOf(vip));
        bus.reply(msg, reply);
    }

    // each use of the VIP releases what it holds on it first, through its release extension
    private void handle(VipDeletionMsg msg) {
        VipVO vip = dbf.findByUuid(msg.getVipUuid(), VipVO.class);
        if (vip == null) {
            bus.reply(msg, new VipDeletionReply());
            return;
        }
        List<VipReleaseExtensionPoint> exts = pluginRgty.getExtensionList(VipReleaseExtensionPoint.class).stream()
                .filter(e -> vip.getServicesTypes().contains(e.getVipUse())).collect(Collectors.toList());
        releaseNext(VipInventory.valueOf(vip), exts.iterator(), msg);
    }

    private void releaseNext(VipInventory vip, Iterator<VipReleaseExtensionPoint> it, VipDeletionMsg msg) {
        if (!it.hasNext()) {
            deleteVip(msg);
            return;
        }
        it.next().releaseServicesOnVip(vip, new Completion(msg) {
            @Override
            public void success() {
                releaseNext(vip, it, msg);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                VipDeletionReply reply = new VipDeletionReply();
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        });
    }

    private void deleteVip(VipDeletionMsg msg) {
        SQL.New(VipNetworkServicesRefVO.class).eq(VipNetworkServicesRefVO_.vipUuid, msg.getVipUuid()).delete();
        SQL.New(VipPeerL3NetworkRefVO.class).eq(VipPeerL3NetworkRefVO_.vipUuid, msg.getVipUuid()).delete();
        dbf.removeByPrimaryKey(msg.getVipUuid(), VipVO.class);
        bus.reply(msg, new VipDeletionReply());
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId(SERVICE_ID);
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
