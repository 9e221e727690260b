// Stand-in for the host platform: service "network.l3": taking and giving back addresses of the L3 networks' IPv4
// ranges; creating and deleting L3 networks, attaching and detaching their network services and setting their MTU,
// with the DHCP of an L3 network under an SDN controller done by that controller.
package org.fenlario.network.l3;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import javax.persistence.metamodel.EntityType;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cascade.CascadeFacade;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.AbstractService;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.network.l3.APICreateL3NetworkEvent;
import org.fenlario.header.network.l3.APICreateL3NetworkMsg;
import org.fenlario.header.network.l3.APIDeleteL3NetworkEvent;
import org.fenlario.header.network.l3.APIDeleteL3NetworkMsg;
import org.fenlario.header.network.l3.APISetL3NetworkMtuEvent;
import org.fenlario.header.network.l3.APISetL3NetworkMtuMsg;
import org.fenlario.header.network.l3.AllocateIpMsg;
import org.fenlario.header.network.l3.AllocateIpReply;
import org.fenlario.header.network.l3.IpRangeAO_;
import org.fenlario.header.network.l3.IpRangeVO;
import org.fenlario.header.network.l3.L3NetworkCategory;
import org.fenlario.header.network.l3.L3NetworkEO;
import org.fenlario.header.network.l3.L3NetworkInventory;
import org.fenlario.header.network.l3.L3NetworkUpdateExtensionPoint;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.network.l3.ReturnIpMsg;
import org.fenlario.header.network.l3.UsedIpInventory;
import org.fenlario.header.network.l3.UsedIpVO;
import org.fenlario.header.network.l3.UsedIpVO_;
import org.fenlario.header.network.service.APIAttachNetworkServiceToL3NetworkEvent;
import org.fenlario.header.network.service.APIAttachNetworkServiceToL3NetworkMsg;
import org.fenlario.header.network.service.APIDetachNetworkServiceFromL3NetworkMsg;
import org.fenlario.header.network.service.NetworkServiceL3NetworkRefVO;
import org.fenlario.header.network.service.NetworkServiceType;
import org.fenlario.header.network.service.SdnControllerDhcp;
import org.fenlario.header.vo.ForeignKey;
import org.fenlario.sdnController.SdnControllerManager;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.utils.network.IPv6Constants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.NestedExceptionUtils;

public class L3NetworkManagerImpl extends AbstractService {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private CascadeFacade casf;
    @Autowired
    private PluginRegistry pluginRgty;
    @Autowired
    private SdnControllerManager sdnMgr;

    @Override
    public String getId() {
        return bus.makeLocalServiceId("network.l3");
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof AllocateIpMsg) {
            handle((AllocateIpMsg) msg);
        } else if (msg instanceof APIDeleteL3NetworkMsg) {
            handle((APIDeleteL3NetworkMsg) msg);
        } else if (msg instanceof APICreateL3NetworkMsg) {
            handle((APICreateL3NetworkMsg) msg);
        } else if (msg instanceof APIAttachNetworkServiceToL3NetworkMsg) {
            handle((APIAttachNetworkServiceToL3NetworkMsg) msg);
        } else if (msg instanceof APIDetachNetworkServiceFromL3NetworkMsg) {
            handle((APIDetachNetworkServiceFromL3NetworkMsg) msg);
        } else if (msg instanceof APISetL3NetworkMtuMsg) {
            handle((APISetL3NetworkMtuMsg) msg);
        } else if (msg instanceof ReturnIpMsg) {
            dbf.removeByPrimaryKey(((ReturnIpMsg) msg).getUsedIpUuid(), UsedIpVO.class);
            bus.reply(msg, new MessageReply());
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    // what stands on the L3 network goes first, through the cascade (check then delete, or force delete)
    private void handle(APIDeleteL3NetworkMsg msg) {
        APIDeleteL3NetworkEvent evt = new APIDeleteL3NetworkEvent(msg.getId());
        L3NetworkVO l3 = dbf.findByUuid(msg.getUuid(), L3NetworkVO.class);
        List<L3NetworkInventory> ctx = List.of(L3NetworkInventory.valueOf(l3));
        String issuer = L3NetworkVO.class.getSimpleName();
        boolean force = msg.getDeletionMode() == APIDeleteMessage.DeletionMode.Enforcing;
        Completion deleted = new Completion(msg) {
            @Override
            public void success() {
                // the L3's rows and the rows keyed to it go together, or none goes where the database refuses
                try {
                    dbf.tx(() -> {
                        SQL.New("delete from UsedIpVO u where u.l3NetworkUuid = :l3").param("l3", l3.getUuid()).execute();
                        l3.getIpRanges().forEach(r -> dbf.removeByPrimaryKey(r.getUuid(), IpRangeVO.class));
                        dbf.removeByPrimaryKey(l3.getUuid(), L3NetworkVO.class);
                        // the host's cleanup of the deleted copy: rows keyed to it with CASCADE go
                        for (EntityType<?> t : dbf.getEntityManager().getMetamodel().getEntities()) {
                            for (Field f : t.getJavaType().getDeclaredFields()) {
                                ForeignKey fk = f.getAnnotation(ForeignKey.class);
                                if (fk != null && fk.parentEntityClass() == L3NetworkEO.class && fk.onDeleteAction() == ForeignKey.ReferenceOption.CASCADE) {
                                    SQL.New(String.format("delete from %s e where e.%s = :l3", t.getName(), f.getName())).param("l3", l3.getUuid()).execute();
                                }
                            }
                        }
                        return null;
                    });
                } catch (RuntimeException e) {
                    fail(Platform.operr("%s", NestedExceptionUtils.getMostSpecificCause(e).getMessage()));
                    return;
                }
                casf.asyncCascade(CascadeConstant.DELETION_CLEANUP_CODE, issuer, ctx, new Completion() {
                    @Override
                    public void success() {
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                    }
                });
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                evt.setError(errorCode);
                bus.publish(evt);
            }
        };
        casf.asyncCascade(force ? CascadeConstant.DELETION_FORCE_DELETE_CODE : CascadeConstant.DELETION_CHECK_CODE, issuer, ctx, new Completion(msg) {
            @Override
            public void success() {
                if (force) {
                    deleted.success();
                } else {
                    casf.asyncCascade(CascadeConstant.DELETION_DELETE_CODE, issuer, ctx, deleted);
                }
            }

            @Override
            public void fail(ErrorCode errorCode) {
                deleted.fail(errorCode);
            }
        });
    }

    private static long toLong(String ip) {
        long l = 0;
        for (String p : ip.split("\\.")) {
            l = l * 256 + Integer.parseInt(p);
        }
        return l;
    }

    private static String toIp(long l) {
        return String.format("%d.%d.%d.%d", l >> 24 & 255, l >> 16 & 255, l >> 8 & 255, l & 255);
    }

    private boolean isUsed(String l3Uuid, String ip) {
        return Q.New(UsedIpVO.class).eq(UsedIpVO_.l3NetworkUuid, l3Uuid).eq(UsedIpVO_.ip, ip).isExists();
    }

    // one allocation at a time, so two callers never get the same address
    private synchronized void handle(AllocateIpMsg msg) {
        AllocateIpReply reply = new AllocateIpReply();
        List<IpRangeVO> ranges = Q.New(IpRangeVO.class).eq(IpRangeAO_.l3NetworkUuid, msg.getL3NetworkUuid())
                .eq(IpRangeAO_.ipVersion, IPv6Constants.IPv4).list();
        IpRangeVO range = null;
        String ip = null;
        if (msg.getRequiredIp() != null) {
            if (isUsed(msg.getL3NetworkUuid(), msg.getRequiredIp())) {
                reply.setError(Platform.operr("IP[%s] of L3 network[uuid:%s] is already used", msg.getRequiredIp(), msg.getL3NetworkUuid()));
                bus.reply(msg, reply);
                return;
            }
            ip = msg.getRequiredIp();
            long l = toLong(ip);
            range = ranges.stream().filter(r -> toLong(r.getStartIp()) <= l && l <= toLong(r.getEndIp())).findFirst().orElse(null);
            if (range == null) {
                reply.setError(Platform.operr("IP[%s] is not in any IP range of L3 network[uuid:%s]", ip, msg.getL3NetworkUuid()));
                bus.reply(msg, reply);
                return;
            }
        } else {
            for (IpRangeVO r : ranges) {
                for (long l = toLong(r.getStartIp()); l <= toLong(r.getEndIp()) && ip == null; l++) {
                    if (!isUsed(msg.getL3NetworkUuid(), toIp(l))) {
                        ip = toIp(l);
                        range = r;
                    }
                }
                if (ip != null) {
                    break;
                }
            }
            if (ip == null) {
                reply.setError(Platform.operr("no free IP left on L3 network[uuid:%s]", msg.getL3NetworkUuid()));
                bus.reply(msg, reply);
                return;
            }
        }

        UsedIpVO vo = new UsedIpVO();
        vo.setUuid(Platform.getUuid());
        vo.setL3NetworkUuid(msg.getL3NetworkUuid());
        vo.setIp(ip);
        vo.setIpVersion(IPv6Constants.IPv4);
        vo.setIpRangeUuid(range.getUuid());
        vo.setNetmask(msg.getNetmask() != null ? msg.getNetmask() : range.getNetmask());
        vo.setGateway(range.getGateway());
        vo = dbf.persistAndRefresh(vo);
        reply.setIpInventory(UsedIpInventory.valueOf(vo));
        bus.reply(msg, reply);
    }

    // the DHCP of the SDN controller the L3 network's L2 network is under, or null
    private SdnControllerDhcp getSdnDhcp(L3NetworkVO vo) {
        return sdnMgr.getSdnControllerDhcp(L3NetworkHelper.getSdnControllerUuidFromL2Uuid(vo.getL2NetworkUuid()));
    }

    private static boolean hasDhcp(Map<String, List<String>> services) {
        return services.values().stream().anyMatch(types -> types.contains(NetworkServiceType.DHCP.toString()));
    }

    private void recordService(String l3Uuid, String provider, String type) {
        NetworkServiceL3NetworkRefVO ref = new NetworkServiceL3NetworkRefVO();
        ref.setL3NetworkUuid(l3Uuid);
        ref.setNetworkServiceProviderUuid(provider);
        ref.setNetworkServiceType(type);
        dbf.persist(ref);
    }

    // an L3 network under an SDN controller gets its DHCP there, from the provider of its L2 network; when that fails
    // the network is removed again
    private void handle(APICreateL3NetworkMsg msg) {
        APICreateL3NetworkEvent evt = new APICreateL3NetworkEvent(msg.getId());
        L2NetworkVO l2 = dbf.findByUuid(msg.getL2NetworkUuid(), L2NetworkVO.class);
        L3NetworkVO vo = new L3NetworkVO();
        vo.setUuid(msg.getResourceUuid() != null ? msg.getResourceUuid() : Platform.getUuid());
        vo.setName(msg.getName());
        vo.setType(msg.getType());
        vo.setCategory(L3NetworkCategory.valueOf(msg.getCategory()));
        vo.setL2NetworkUuid(l2.getUuid());
        vo.setZoneUuid(l2.getZoneUuid());
        vo.setState("Enabled");
        L3NetworkVO l3 = dbf.persistAndRefresh(vo);
        SdnControllerDhcp dhcp = getSdnDhcp(l3);
        if (dhcp == null) {
            evt.setInventory(L3NetworkInventory.valueOf(l3));
            bus.publish(evt);
            return;
        }
        dhcp.allocateDhcpAndEnableDhcp(l3, msg.getSystemTags(), new Completion(msg) {
            @Override
            public void success() {
                String provider = SQL.New("select r.networkServiceProviderUuid from NetworkServiceProviderL2NetworkRefVO r"
                        + " where r.l2NetworkUuid = :l2", String.class).param("l2", l2.getUuid()).find();
                if (provider != null) {
                    recordService(l3.getUuid(), provider, NetworkServiceType.DHCP.toString());
                }
                evt.setInventory(L3NetworkInventory.valueOf(dbf.reload(l3)));
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                dbf.removeByPrimaryKey(l3.getUuid(), L3NetworkVO.class);
                evt.setError(errorCode);
                bus.publish(evt);
            }
        });
    }

    // the services are recorded once DHCP, when among them and the network is under an SDN controller, is on there
    private void handle(APIAttachNetworkServiceToL3NetworkMsg msg) {
        APIAttachNetworkServiceToL3NetworkEvent evt = new APIAttachNetworkServiceToL3NetworkEvent(msg.getId());
        L3NetworkVO vo = dbf.findByUuid(msg.getL3NetworkUuid(), L3NetworkVO.class);
        Completion done = new Completion(msg) {
            @Override
            public void success() {
                msg.getNetworkServices().forEach((provider, types) -> types.forEach(type -> recordService(vo.getUuid(), provider, type)));
                evt.setInventory(L3NetworkInventory.valueOf(dbf.reload(vo)));
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                evt.setError(errorCode);
                bus.publish(evt);
            }
        };
        SdnControllerDhcp dhcp = hasDhcp(msg.getNetworkServices()) ? getSdnDhcp(vo) : null;
        if (dhcp == null) {
            done.success();
            return;
        }
        dhcp.enableDhcp(Collections.singletonList(L3NetworkInventory.valueOf(vo)), false, done);
    }

    // DHCP under an SDN controller is turned off there for the IP versions the network has ranges of, then the
    // services' records go
    private void handle(APIDetachNetworkServiceFromL3NetworkMsg msg) {
        APIAttachNetworkServiceToL3NetworkEvent evt = new APIAttachNetworkServiceToL3NetworkEvent(msg.getId());
        L3NetworkVO vo = dbf.findByUuid(msg.getL3NetworkUuid(), L3NetworkVO.class);
        Completion done = new Completion(msg) {
            @Override
            public void success() {
                msg.getNetworkServices().forEach((provider, types) -> SQL.New("delete from NetworkServiceL3NetworkRefVO r"
                        + " where r.l3NetworkUuid = :l3 and r.networkServiceProviderUuid = :provider and r.networkServiceType in (:types)")
                        .param("l3", vo.getUuid()).param("provider", provider).param("types", types).execute());
                evt.setInventory(L3NetworkInventory.valueOf(dbf.reload(vo)));
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                evt.setError(errorCode);
                bus.publish(evt);
            }
        };
        SdnControllerDhcp dhcp = hasDhcp(msg.getNetworkServices()) ? getSdnDhcp(vo) : null;
        if (dhcp == null) {
            done.success();
            return;
        }
        boolean v4 = vo.getIpRanges().stream().anyMatch(r -> r.getIpVersion() == IPv6Constants.IPv4);
        boolean v6 = vo.getIpRanges().stream().anyMatch(r -> r.getIpVersion() == IPv6Constants.IPv6);
        dhcp.disableDhcp(Collections.singletonList(L3NetworkInventory.valueOf(vo)),
                v4 && v6 ? IPv6Constants.DUAL_STACK : v6 ? IPv6Constants.IPv6 : IPv6Constants.IPv4, done);
    }

    // the MTU is kept as a system tag; the L3 update extensions, and the DHCP of the network's SDN controller, are told
    private void handle(APISetL3NetworkMtuMsg msg) {
        APISetL3NetworkMtuEvent evt = new APISetL3NetworkMtuEvent(msg.getId());
        SystemTagCreator creator = L3NetworkSystemTags.MTU.newSystemTagCreator(msg.getL3NetworkUuid());
        creator.setTagByTokens(Collections.singletonMap(L3NetworkSystemTags.MTU_TOKEN, msg.getMtu()));
        creator.recreate = true;
        creator.create();
        L3NetworkVO vo = dbf.findByUuid(msg.getL3NetworkUuid(), L3NetworkVO.class);
        L3NetworkInventory inv = L3NetworkInventory.valueOf(vo);
        List<L3NetworkUpdateExtensionPoint> exts = new ArrayList<>(pluginRgty.getExtensionList(L3NetworkUpdateExtensionPoint.class));
        SdnControllerDhcp dhcp = getSdnDhcp(vo);
        if (dhcp instanceof L3NetworkUpdateExtensionPoint) {
            exts.add((L3NetworkUpdateExtensionPoint) dhcp);
        }
        exts.forEach(ext -> ext.updateL3NetworkMtu(inv));
        evt.setInventory(inv);
        bus.publish(evt);
    }
}
