// Stand-in for the host platform: service "network.l3", for now only taking and giving back addresses of the
// L3 networks' IPv4 ranges, and deleting L3 networks.
package org.fenlario.network.l3;

import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cascade.CascadeFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.AbstractService;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l3.APIDeleteL3NetworkEvent;
import org.fenlario.header.network.l3.APIDeleteL3NetworkMsg;
import org.fenlario.header.network.l3.AllocateIpMsg;
import org.fenlario.header.network.l3.AllocateIpReply;
import org.fenlario.header.network.l3.IpRangeAO_;
import org.fenlario.header.network.l3.IpRangeVO;
import org.fenlario.header.network.l3.L3NetworkInventory;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.network.l3.ReturnIpMsg;
import org.fenlario.header.network.l3.UsedIpInventory;
import org.fenlario.header.network.l3.UsedIpVO;
import org.fenlario.header.network.l3.UsedIpVO_;
import org.fenlario.utils.network.IPv6Constants;
import org.springframework.beans.factory.annotation.Autowired;

public class L3NetworkManagerImpl extends AbstractService {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private CascadeFacade casf;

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
                SQL.New("delete from UsedIpVO u where u.l3NetworkUuid = :l3").param("l3", l3.getUuid()).execute();
                l3.getIpRanges().forEach(r -> dbf.removeByPrimaryKey(r.getUuid(), IpRangeVO.class));
                dbf.removeByPrimaryKey(l3.getUuid(), L3NetworkVO.class);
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
}
