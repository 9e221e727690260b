/*
 * Implements the load balancer backend for the "SLB" provider by handing every change to the SLB
 * service that owns the load balancer's SLB group. Each operation first resolves that group from
 * the load balancer. Listener, NIC, VIP and refresh operations send the whole LoadBalancerStruct
 * in a refresh message, while destroy sends a destroy message; both are routed by the group uuid.
 * Operations fail when the load balancer carries no group uuid, and most succeed at once when the
 * group has no SLB VMs. VIP attach and detach also update the VIP's peer L3 networks once the
 * refresh succeeds. A separate query lists the VM NICs that may join a server group, drawn from
 * the group's backend L3 networks.
 */
package org.fenlario.network.service.slb;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SQL;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.network.service.lb.LoadBalancerBackend;
import org.fenlario.network.service.lb.LoadBalancerListenerInventory;
import org.fenlario.network.service.lb.LoadBalancerServerGroupVO;
import org.fenlario.network.service.lb.LoadBalancerServerGroupVmNicRefVO;
import org.fenlario.network.service.lb.LoadBalancerStruct;
import org.fenlario.network.service.lb.LoadBalancerVO;
import org.fenlario.network.service.slb.configManager.SlbGroupDestroyLoadBalancerMsg;
import org.fenlario.network.service.slb.configManager.SlbGroupRefreshListenersMsg;
import org.fenlario.network.service.vip.VipBase;
import org.fenlario.network.service.vip.VipVO;
import org.fenlario.network.service.virtualrouter.vyos.VyosLbBackend;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.utils.network.IPv6Constants;

import static org.fenlario.core.Platform.operr;

public class SlbGroupBackend implements LoadBalancerBackend {
    private static final CLogger logger = Utils.getLogger(SlbGroupBackend.class);
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    ThreadFacade thdf;
    @Autowired
    CloudBus bus;
    @Autowired
    VyosLbBackend vyosLbBackend;

    /**
     * Returns null only when the load balancer yields no group uuid; otherwise it reads the group
     * row now, so callers see the SLB VMs and L3 network refs as stored at this moment.
     */
    private SlbGroupInventory getSlbGroupFromStruct(LoadBalancerStruct struct) {
        String groupUuid = SlbGroupOperator.getGroupUuidFromLb(struct.getLb());
        if (groupUuid == null) {
            return null;
        }

        return SlbGroupInventory.valueOf(dbf.findByUuid(groupUuid, SlbGroupVO.class));
    }

    /**
     * Sends the complete struct rather than a delta, so the receiver can rebuild all listeners
     * from it. The target is chosen from the "SLB" service id and the group uuid, so messages for
     * one group are routed the same way. A failed reply passes its error to the completion
     * unchanged.
     */
    @AsyncSafe
    private void slbGroupRefreshListeners(SlbGroupInventory groupInv, LoadBalancerStruct struct, Completion completion) {
        SlbGroupRefreshListenersMsg msg = new SlbGroupRefreshListenersMsg();
        msg.setSlbGroupUuid(groupInv.getUuid());
        msg.setStruct(struct);
        // Routing must be set before send; the group uuid is the routing key.
        bus.makeTargetServiceIdByResourceUuid(msg, "SLB", groupInv.getUuid());
        bus.send(msg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    completion.success();
                } else {
                    completion.fail(reply.getError());
                }
            }
        });
    }

    /**
     * Same routing and reply handling as the refresh path, but carries a destroy message, so the
     * receiver removes this load balancer's configuration instead of rebuilding it.
     */
    @AsyncSafe
    private void slbGroupDestroyLoadBalancer(SlbGroupInventory groupInv, LoadBalancerStruct struct, Completion completion) {
        SlbGroupDestroyLoadBalancerMsg msg = new SlbGroupDestroyLoadBalancerMsg();
        msg.setSlbGroupUuid(groupInv.getUuid());
        msg.setStruct(struct);
        bus.makeTargetServiceIdByResourceUuid(msg, "SLB", groupInv.getUuid());
        bus.send(msg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    completion.success();
                } else {
                    completion.fail(reply.getError());
                }
            }
        });
    }

    /**
     * The nics argument is not read; the new NICs reach the SLB side only through the server
     * groups inside the struct, which the full refresh carries.
     */
    @AsyncSafe
    @Override
    public void addVmNics(LoadBalancerStruct struct, List<VmNicInventory> nics, Completion completion) {
        SlbGroupInventory groupInv = getSlbGroupFromStruct(struct);
        if (groupInv == null) {
            completion.fail(operr("can not find slb group uuid of lb[uuid:%s,type:%s]",
                    struct.getLb().getUuid(), struct.getLb().getType()));
            return;
        }

        // With no SLB VMs there is no instance to configure, so this reports success without
        // sending any message.
        if (groupInv.getSlbVms().isEmpty()) {
            logger.debug("there is no slb instance, no need to call backend");
            completion.success();
            return;
        }

        slbGroupRefreshListeners(groupInv, struct, completion);
    }

    /**
     * Same flow as addVmNics: the single nic is ignored and the whole struct is refreshed.
     */
    @AsyncSafe
    @Override
    public void addVmNic(LoadBalancerStruct struct, VmNicInventory nic, Completion completion) {
        SlbGroupInventory groupInv = getSlbGroupFromStruct(struct);
        if (groupInv == null) {
            completion.fail(operr("can not find slb group uuid of lb[uuid:%s,type:%s]",
                    struct.getLb().getUuid(), struct.getLb().getType()));
            return;
        }

        if (groupInv.getSlbVms().isEmpty()) {
            logger.debug("there is no slb instance, no need to call backend");
            completion.success();
            return;
        }

        slbGroupRefreshListeners(groupInv, struct, completion);
    }

    /**
     * Removal is also a full refresh; the refreshed struct, not the nic argument, decides what
     * stays configured.
     */
    @AsyncSafe
    @Override
    public void removeVmNic(LoadBalancerStruct struct, VmNicInventory nic, Completion completion) {
        SlbGroupInventory groupInv = getSlbGroupFromStruct(struct);
        if (groupInv == null) {
            completion.fail(operr("can not find slb group uuid of lb[uuid:%s,type:%s]",
                    struct.getLb().getUuid(), struct.getLb().getType()));
            return;
        }

        if (groupInv.getSlbVms().isEmpty()) {
            logger.debug("there is no slb instance, no need to call backend");
            completion.success();
            return;
        }

        slbGroupRefreshListeners(groupInv, struct, completion);
    }

    /**
     * Same guard order as the other operations: a missing group fails first, and an empty VM list
     * succeeds before any message is sent.
     */
    @AsyncSafe
    @Override
    public void removeVmNics(LoadBalancerStruct struct, List<VmNicInventory> nics, Completion completion) {
        SlbGroupInventory groupInv = getSlbGroupFromStruct(struct);
        if (groupInv == null) {
            completion.fail(operr("can not find slb group uuid of lb[uuid:%s,type:%s]",
                    struct.getLb().getUuid(), struct.getLb().getType()));
            return;
        }

        if (groupInv.getSlbVms().isEmpty()) {
            logger.debug("there is no slb instance, no need to call backend");
            completion.success();
            return;
        }

        slbGroupRefreshListeners(groupInv, struct, completion);
    }

    /**
     * The listener argument is unused; the struct passed in is what the refresh sends.
     */
    @AsyncSafe
    @Override
    public void addListener(LoadBalancerStruct struct, LoadBalancerListenerInventory listener, Completion completion) {
        SlbGroupInventory groupInv = getSlbGroupFromStruct(struct);
        if (groupInv == null) {
            completion.fail(operr("can not find slb group uuid of lb[uuid:%s,type:%s]",
                    struct.getLb().getUuid(), struct.getLb().getType()));
            return;
        }

        if (groupInv.getSlbVms().isEmpty()) {
            logger.debug("there is no slb instance, no need to call backend");
            completion.success();
            return;
        }

        slbGroupRefreshListeners(groupInv, struct, completion);
    }

    /**
     * Deleting a listener is expressed as a refresh with the struct the caller supplies.
     */
    @AsyncSafe
    @Override
    public void removeListener(LoadBalancerStruct struct, LoadBalancerListenerInventory listener, Completion completion) {
        SlbGroupInventory groupInv = getSlbGroupFromStruct(struct);
        if (groupInv == null) {
            completion.fail(operr("can not find slb group uuid of lb[uuid:%s,type:%s]",
                    struct.getLb().getUuid(), struct.getLb().getType()));
            return;
        }

        if (groupInv.getSlbVms().isEmpty()) {
            logger.debug("there is no slb instance, no need to call backend");
            completion.success();
            return;
        }

        slbGroupRefreshListeners(groupInv, struct, completion);
    }

    /**
     * The only operation that sends the destroy message; it still succeeds without a message when
     * the group has no SLB VMs.
     */
    @AsyncSafe
    @Override
    public void destroyLoadBalancer(LoadBalancerStruct struct, Completion completion) {
        SlbGroupInventory groupInv = getSlbGroupFromStruct(struct);
        if (groupInv == null) {
            completion.fail(operr("can not find slb group uuid of lb[uuid:%s,type:%s]",
                    struct.getLb().getUuid(), struct.getLb().getType()));
            return;
        }

        if (groupInv.getSlbVms().isEmpty()) {
            logger.debug("there is no slb instance, no need to call backend");
            completion.success();
            return;
        }

        slbGroupDestroyLoadBalancer(groupInv, struct, completion);
    }

    /**
     * Pushes the current struct to the SLB side through the same refresh message the other
     * operations use.
     */
    @AsyncSafe
    @Override
    public void refresh(LoadBalancerStruct struct, Completion completion) {
        SlbGroupInventory groupInv = getSlbGroupFromStruct(struct);
        if (groupInv == null) {
            completion.fail(operr("can not find slb group uuid of lb[uuid:%s,type:%s]",
                    struct.getLb().getUuid(), struct.getLb().getType()));
            return;
        }

        if (groupInv.getSlbVms().isEmpty()) {
            logger.debug("there is no slb instance, no need to call backend");
            completion.success();
            return;
        }

        slbGroupRefreshListeners(groupInv, struct, completion);
    }

    /**
     * Matches the "SLB" service id used when routing messages in this class.
     */
    @Override
    public String getNetworkServiceProviderType() {
        return "SLB";
    }

    /**
     * Candidates are NICs of user VMs or baremetal2 instances on the group's backend L3 networks
     * that have an IP, no metaData and are not already in groupVO. The result is then filtered by
     * IP version.
     */
    @Override
    public List<VmNicVO> getAttachableVmNicsForServerGroup(LoadBalancerVO lbVO, LoadBalancerServerGroupVO groupVO, int ipVersion) {
        SlbLoadBalancerVO slb = dbf.findByUuid(lbVO.getUuid(), SlbLoadBalancerVO.class);
        SlbGroupVO slbGroupVO = dbf.findByUuid(slb.getSlbGroupUuid(), SlbGroupVO.class);

        // Only refs typed Backend count; refs of any other type on the group are ignored here.
        List<String> backendL3Uuids = slbGroupVO.getNetworks().stream()
                .filter(ref -> ref.getType().equals(SlbL3NetworkType.Backend.toString()))
                .map(SlbGroupL3NetworkRefVO::getL3NetworkUuid)
                .collect(Collectors.toList());

        List<String> attachedNicUuids = new ArrayList<>();
        // A null groupVO leaves the list empty, so no NIC is excluded; distinct() drops a NIC that
        // is referenced more than once.
        if (groupVO != null) {
            attachedNicUuids = groupVO.getLoadBalancerServerGroupVmNicRefs().
                    stream().map(LoadBalancerServerGroupVmNicRefVO::getVmNicUuid).distinct().collect(Collectors.toList());
        }
        String sql = "select nic from VmInstanceVO vm, VmNicVO nic " +
                " where vm.uuid=nic.vmInstanceUuid and vm.type in ('UserVM', 'baremetal2')" +
                "   and nic.l3NetworkUuid in (:l3NetworkUuids) and nic.metaData is null and nic.ip is not null ";
        List<VmNicVO> nicVOS = new ArrayList<>();
        // The not-in clause is appended only when there are attached NICs, so the attachedNicUuids
        // parameter is never bound to an empty list.
        if (!attachedNicUuids.isEmpty()) {
            sql += " and nic.uuid not in (:attachedNicUuids)";
            nicVOS = SQL.New(sql, VmNicVO.class)
                    .param("l3NetworkUuids", backendL3Uuids)
                    .param("attachedNicUuids", attachedNicUuids).list();
        } else {
            nicVOS = SQL.New(sql, VmNicVO.class)
                    .param("l3NetworkUuids", backendL3Uuids).list();
        }
        // An IPv4 request drops IPv6-only NICs, and any other version drops IPv4-only NICs. A
        // dual-stack NIC survives both filters; for example, a NIC holding both an IPv4 and an
        // IPv6 address is offered for IPv4 and for IPv6 groups.
        if (ipVersion == IPv6Constants.IPv4) {
            nicVOS = nicVOS.stream().filter(n -> !VmNicInventory.valueOf(n).isIpv6OnlyNic())
                    .collect(Collectors.toList());
        } else {
            nicVOS = nicVOS.stream().filter(n -> !VmNicInventory.valueOf(n).isIpv4OnlyNic())
                    .collect(Collectors.toList());
        }
        return nicVOS;
    }

    /**
     * Always true: this backend allows any VIP to be detached.
     */
    @Override
    public boolean canDetachVipFromLb(LoadBalancerStruct struct, VipVO vip) {
        return true;
    }

    /**
     * Unlike the other operations, this one has no shortcut for a group without SLB VMs; the
     * refresh message is always sent.
     */
    @AsyncSafe
    @Override
    public void detachVipFromLoadBalancer(LoadBalancerStruct struct, VipVO vip, Completion completion) {
        SlbGroupInventory groupInv = getSlbGroupFromStruct(struct);
        if (groupInv == null) {
            completion.fail(operr("can not find slb group uuid of lb[uuid:%s,type:%s]",
                    struct.getLb().getUuid(), struct.getLb().getType()));
            return;
        }

        // Peer networks are removed only after the refresh succeeds, so a failed refresh leaves
        // the VIP's peer L3 list unchanged.
        slbGroupRefreshListeners(groupInv, struct, new Completion(completion) {
            @Override
            public void success() {
                // Uses the groupInv read before the send, so the backend networks are those
                // present at that read, not when the reply arrives.
                for (SlbGroupL3NetworkRefInventory ref : groupInv.getNetworks()) {
                    if (ref.getType().equals(SlbL3NetworkType.Backend.toString())) {
                        // One peer entry is removed for each backend L3 network ref of the group.
                        new VipBase(vip).deletePeerL3NetworkUuid(ref.getL3NetworkUuid());
                    }
                }

                completion.success();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    @AsyncSafe
    @Override
    public void attachVipToLoadBalancer(LoadBalancerStruct struct, VipVO vip, Completion completion) {
        // Mirror of detachVipFromLoadBalancer: refresh first, then record the group's backend
        // networks as peers of the VIP.
        SlbGroupInventory groupInv = getSlbGroupFromStruct(struct);
        if (groupInv == null) {
            completion.fail(operr("can not find slb group uuid of lb[uuid:%s,type:%s]",
                    struct.getLb().getUuid(), struct.getLb().getType()));
            return;
        }

        // If the refresh fails, the error goes straight to the caller and no peer network is
        // added.
        slbGroupRefreshListeners(groupInv, struct, new Completion(completion) {
            @Override
            public void success() {
                for (SlbGroupL3NetworkRefInventory ref : groupInv.getNetworks()) {
                    if (ref.getType().equals(SlbL3NetworkType.Backend.toString())) {
                        // Adds one peer L3 entry per backend network ref; refs of other types are
                        // skipped, as in detach.
                        new VipBase(vip).addPeerL3NetworkUuid(ref.getL3NetworkUuid());
                    }
                }

                completion.success();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }
}
