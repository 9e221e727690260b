/*
 * Message service for SLB. It dispatches create and owner-lookup API messages, and it routes
 * per-VM and per-group messages to wrappers built over freshly loaded rows. Instance creation runs
 * from createSlbInstnce to NewSlbInstanceJob, then to the appliance VM facade, and ends in
 * SlbInstanceCreateCallback publishing the API event. At start, upgradeSlbInstance can turn
 * qualifying virtual routers into SLB instances with their own offering and group. It also serves
 * extension points: VIP release is delegated, candidate NICs and peer L3s are narrowed to a
 * group's networks, an SLB VM is mapped to its load balancers, and HA fencer rule messages are
 * built for SLB VMs.
 */
package org.fenlario.network.service.slb;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.persistence.Tuple;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.appliancevm.ApplianceVmFacade;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.ha.AddVmFencerRuleToHostMsg;
import org.fenlario.ha.RemoveVmFencerRuleFromHostMsg;
import org.fenlario.ha.VmFencerRuleExtensionPoint;
import org.fenlario.ha.VmRuleAttachFencer;
import org.fenlario.header.AbstractService;
import org.fenlario.header.configuration.InstanceOfferingDuration;
import org.fenlario.header.configuration.InstanceOfferingState;
import org.fenlario.header.configuration.InstanceOfferingVO;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.log.LogSafe;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.network.l3.IpRangeVO;
import org.fenlario.header.network.l3.L3NetworkAO_;
import org.fenlario.header.network.l3.L3NetworkCategory;
import org.fenlario.header.network.l3.L3NetworkInventory;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.network.service.NetworkServiceL3NetworkRefVO;
import org.fenlario.header.network.service.NetworkServiceType;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceMessage;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.VmNicVO_;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.identity.Account;
import org.fenlario.network.service.flat.L3NetworkGetIpStatisticExtensionPoint;
import org.fenlario.network.service.lb.APIGetCandidateVmNicsForLoadBalancerMsg;
import org.fenlario.network.service.lb.GetCandidateVmNicsForLoadBalancerExtensionPoint;
import org.fenlario.network.service.lb.GetPeerL3NetworksForLoadBalancerExtensionPoint;
import org.fenlario.network.service.lb.LoadBalancerExtension;
import org.fenlario.network.service.lb.LoadBalancerGlobalProperty;
import org.fenlario.network.service.lb.LoadBalancerListenerVO;
import org.fenlario.network.service.lb.LoadBalancerListenerVO_;
import org.fenlario.network.service.lb.LoadBalancerListenerVmNicRefVO;
import org.fenlario.network.service.lb.LoadBalancerListenerVmNicRefVO_;
import org.fenlario.network.service.lb.LoadBalancerType;
import org.fenlario.network.service.lb.LoadBalancerVO;
import org.fenlario.network.service.lb.LoadBalancerVO_;
import org.fenlario.network.service.vip.VipInventory;
import org.fenlario.network.service.vip.VipReleaseExtensionPoint;
import org.fenlario.network.service.vip.VipVO;
import org.fenlario.network.service.virtualrouter.VirtualRouterGlobalProperty;
import org.fenlario.network.service.virtualrouter.VirtualRouterNicMetaData;
import org.fenlario.network.service.virtualrouter.VirtualRouterOfferingVO;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmVO;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.utils.network.IPv6Constants;

public class SlbManagerImpl extends AbstractService implements SlbManager, VipReleaseExtensionPoint,
    GetCandidateVmNicsForLoadBalancerExtensionPoint, GetPeerL3NetworksForLoadBalancerExtensionPoint,
    L3NetworkGetIpStatisticExtensionPoint, VmFencerRuleExtensionPoint{
    private static final CLogger logger = Utils.getLogger(SlbManagerImpl.class);

    /**
     * bus, dbf and apvmf are package-private so NewSlbInstanceJob, its completion and
     * SlbInstanceCreateCallback reach them through the manager.
     */
    @Autowired
    CloudBus bus;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    ApplianceVmFacade apvmf;
    @Autowired
    protected PluginRegistry pluginRgty;
    @Autowired
    private LoadBalancerExtension loadBalancerExtension;
    @Autowired
    private SlbOfferingFactory slbOfferingFactory;

    /**
     * The two specific API types are tested before the broader VmInstanceMessage and
     * SlbGroupMessage checks, so a message matching more than one branch goes to the earliest.
     */
    public void handleMessage(Message msg) {
        if (msg instanceof APICreateSlbInstanceMsg) {
            handle((APICreateSlbInstanceMsg) msg);
        } else if (msg instanceof APICreateSlbGroupMsg) {
            handle((APICreateSlbGroupMsg) msg);
        } else if (msg instanceof APIGetLoadBalancerOwnerMsg) {
            handle((APIGetLoadBalancerOwnerMsg) msg);
        } else if (msg instanceof VmInstanceMessage) {
            handleSlbVmInstanceMessage((VmInstanceMessage) msg);
        } else if (msg instanceof SlbGroupMessage) {
            handleSlbGroupMessage((SlbGroupMessage) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handleSlbVmInstanceMessage(VmInstanceMessage msg) {
        // Each message gets a new SlbVm over the row as loaded now; a missing row gets an error
        // reply and nothing else runs.
        SlbVmInstanceVO vo = dbf.findByUuid(msg.getVmInstanceUuid(), SlbVmInstanceVO.class);
        if (vo == null) {
            String err = String.format("Cannot find SlbVmInstanceVO[uuid:%s], it may have been deleted", msg.getVmInstanceUuid());
            bus.replyErrorByMessageType((Message) msg, err);
            return;
        }

        SlbVm slbVm = new SlbVm(vo);
        slbVm.handleMessage(msg);
    }

    private void handleSlbGroupMessage(SlbGroupMessage msg) {
        // Same pattern as for VMs: a missing group row gets an error reply, otherwise a new
        // SlbGroupBase handles the message.
        SlbGroupVO vo = dbf.findByUuid(msg.getSlbGroupUuid(), SlbGroupVO.class);
        if (vo == null) {
            String err = String.format("Cannot find SlbGroupVO[uuid:%s], it may have been deleted", msg.getSlbGroupUuid());
            bus.replyErrorByMessageType((Message) msg, err);
            return;
        }

        SlbGroupBase slbGroup = new SlbGroupBase(vo);
        slbGroup.handleMessage((Message) msg);
    }

    @AsyncSafe
    public void createSlbInstnce(APICreateSlbInstanceMsg msg, ReturnValueCompletion<SlbVmInstanceInventory> completion) {
        // The offering is resolved through the group's slbOfferingUuid, so the instance uses the
        // group's offering and not anything on the request. The result reaches the caller only
        // through the completion.
        SlbGroupVO slbGroup = Q.New(SlbGroupVO.class).eq(ResourceVO_.uuid, msg.getSlbGroupUuid()).find();
        SlbOfferingVO offeringVO = Q.New(SlbOfferingVO.class).eq(ResourceVO_.uuid, slbGroup.getSlbOfferingUuid()).find();
        SlbOfferingInventory offering = SlbOfferingInventory.valueOf(offeringVO);
        final int agentPort = VirtualRouterGlobalProperty.AGENT_PORT;
        final String accountUuid = msg.getSession().getAccountUuid();
        new NewSlbInstanceJob(this, completion, offering, msg, agentPort, accountUuid, slbGroup).create();
    }

    @LogSafe
    private void handle(APICreateSlbInstanceMsg msg) {
        // The event is tied to the request id and is published later by SlbInstanceCreateCallback,
        // not here.
        APICreateSlbInstanceEvent event = new APICreateSlbInstanceEvent(msg.getId());
        createSlbInstnce(msg, new SlbInstanceCreateCallback(this, msg, event));
    }

    @LogSafe
    private void handle(APICreateSlbGroupMsg msg) {
        APICreateSlbGroupEvent event = new APICreateSlbGroupEvent(msg.getId());
        SlbGroupVO groupVO = new SlbGroupVO();
        // A resource uuid supplied by the caller is kept; otherwise a new one is generated.
        groupVO.setUuid(msg.getResourceUuid() == null ? Platform.getUuid() : msg.getResourceUuid());
        groupVO.setName(msg.getName());
        groupVO.setSlbOfferingUuid(msg.getSlbOfferingUuid());
        // Missing backend and deploy types default to VYOS and Direct, the same values
        // upgradeSlbInstance uses.
        groupVO.setBackendType(msg.getBackendType() == null ? SlbBackendType.VYOS.toString() : msg.getBackendType());
        groupVO.setDeployType(msg.getDeployType() == null ? SlbDeployType.Direct.toString() : msg.getDeployType());
        groupVO.setDescription(msg.getDescription());
        groupVO.setAccountUuid(msg.getSession().getAccountUuid());
        // The group is persisted first because every ref row below carries its uuid.
        groupVO = dbf.persist(groupVO);

        // One FrontEnd ref is followed by one Backend ref per listed uuid, with no dedup. Example:
        // front F and backends [B, F] store three refs, and NewSlbInstanceJob later drops F from
        // the backends when it builds NICs.
        List<SlbGroupL3NetworkRefVO> l3s = new ArrayList<>();
        SlbGroupL3NetworkRefVO ref = new SlbGroupL3NetworkRefVO();
        ref.setSlbGroupUuid(groupVO.getUuid());
        ref.setL3NetworkUuid(msg.getFrontEndL3NetworkUuid());
        ref.setType(SlbL3NetworkType.FrontEnd.toString());
        l3s.add(ref);

        for (String uuid : msg.getBackendL3NetworkUuids()) {
            ref = new SlbGroupL3NetworkRefVO();
            ref.setSlbGroupUuid(groupVO.getUuid());
            ref.setL3NetworkUuid(uuid);
            ref.setType(SlbL3NetworkType.Backend.toString());
            l3s.add(ref);
        }
        dbf.persistCollection(l3s);

        // Reloaded after the refs are persisted, so the inventory is built from the stored state.
        groupVO = dbf.reload(groupVO);
        event.setInventory(SlbGroupInventory.valueOf(groupVO));
        bus.publish(event);
    }

    /**
     * A load balancer on an SLB group is owned by that group; any other has no SLB owner.
     */
    private void handle(APIGetLoadBalancerOwnerMsg msg) {
        APIGetLoadBalancerOwnerReply reply = new APIGetLoadBalancerOwnerReply();
        SlbLoadBalancerVO slb = dbf.findByUuid(msg.getLoadBalancerUuid(), SlbLoadBalancerVO.class);
        // Both a missing SlbLoadBalancerVO and a group uuid with no matching row end in noOwner.
        SlbGroupVO group = slb == null ? null : dbf.findByUuid(slb.getSlbGroupUuid(), SlbGroupVO.class);
        if (group == null) {
            reply.setType(APIGetLoadBalancerOwnerReply.LoadBalancerOwnerType.noOwner.toString());
        } else {
            reply.setType(APIGetLoadBalancerOwnerReply.LoadBalancerOwnerType.SLB.toString());
            reply.setSlb(SlbGroupInventory.valueOf(group));
        }
        bus.reply(msg, reply);
    }

    public String getId() {
        return bus.makeLocalServiceId("SLB");
    }

    @Override
    public void upgradeSlbInstance() {
        // Runs only when the global property is set; start() calls it before the service reports
        // started.
        if (!LoadBalancerGlobalProperty.UPGRADE_LB_SERVER_GROUP) {
            return;
        }

        // turn the virtual routers of private L3 networks without SNAT into SLB instances
        List<L3NetworkVO> l3NetworkVOS = Q.New(L3NetworkVO.class)
                .eq(L3NetworkAO_.type, "L3BasicNetwork")
                .eq(L3NetworkAO_.category, L3NetworkCategory.Private)
                .list();
        // Each private L3BasicNetwork is checked on its own; a network is skipped if it has SNAT,
        // has no IPv4 range, or has no matching guest NIC.
        for (L3NetworkVO l3Vo: l3NetworkVOS) {
            boolean hasSnat = false;
            for (NetworkServiceL3NetworkRefVO ref : l3Vo.getNetworkServices()) {
                if (ref.getNetworkServiceType().equals(NetworkServiceType.SNAT.toString())) {
                    hasSnat = true;
                    break;
                }
            }

            if (hasSnat) {
                continue;
            }

            // Only IPv4 ranges count, and the gateway of the first one is used in the NIC query
            // below.
            List<IpRangeVO> iprs = l3Vo.getIpRanges().stream().filter(r -> r.getIpVersion() == IPv6Constants.IPv4).collect(Collectors.toList());
            if (iprs.isEmpty()) {
                continue;
            }

            String vrUuid = Q.New(VmNicVO.class)
                    .select(VmNicVO_.vmInstanceUuid)
                    .in(VmNicVO_.metaData, VirtualRouterNicMetaData.GUEST_NIC_MASK_STRING_LIST)
                    .eq(VmNicVO_.l3NetworkUuid, l3Vo.getUuid())
                    .notEq(VmNicVO_.ip, iprs.get(0).getGateway())
                    .findValue();
            if (vrUuid == null) {
                continue;
            }

            VirtualRouterVmVO vrVO = dbf.findByUuid(vrUuid, VirtualRouterVmVO.class);
            // The "SLB" type matches what NewSlbInstanceJob gives new SLB appliances.
            vrVO.setApplianceVmType("SLB");
            dbf.update(vrVO);

            for (VmNicVO nicVO : vrVO.getVmNics()) {
                // Metadata is cleared on every NIC of the VM, not only the one on this L3.
                nicVO.setMetaData(null);
                dbf.update(nicVO);
            }

            // Removes the virtual router's load balancer refs; its load balancers are re-linked to
            // the new group in the batch below.
            SQL.New("delete from VirtualRouterLoadBalancerRefVO where virtualRouterVmUuid = :vrUuid")
                    .param("vrUuid", vrVO.getUuid()).execute();

            VirtualRouterOfferingVO vrOffering = dbf.findByUuid(vrVO.getInstanceOfferingUuid(), VirtualRouterOfferingVO.class);
            // When the router's offering has a public network, the SNAT VIPs on it whose used IP
            // belongs to this VM's NICs lose their system flag.
            if (vrOffering.getPublicNetworkUuid() != null) {
                List<VipVO> vipVOs = SQL.New("select vip from VipVO vip, VmNicVO nic, UsedIpVO usedIp where vip.l3NetworkUuid = :l3Uuid and vip.usedIpUuid = usedIp.uuid " +
                                "and usedIp.vmNicUuid = nic.uuid and vip.useFor = :snat and nic.vmInstanceUuid = :vmUuid")
                        .param("l3Uuid", vrOffering.getPublicNetworkUuid())
                        .param("snat", NetworkServiceType.SNAT.toString())
                        .param("vmUuid", vrVO.getUuid())
                        .list();
                for (VipVO vip : vipVOs) {
                    vip.setSystem(false);
                    dbf.update(vip);
                }
            }

            // The message is never sent on the bus; it only carries session, type, image,
            // management network and zone into the offering factory call.
            APICreateSlbOfferingMsg msg = new APICreateSlbOfferingMsg();
            SessionInventory session = new SessionInventory();
            // The offering and group take the account that owns the virtual router.
            session.setAccountUuid(Account.getAccountUuidOfResource(vrVO.getUuid()));
            msg.setSession(session);
            msg.setType("SLB");
            msg.setImageUuid(vrVO.getImageUuid());
            msg.setManagementNetworkUuid(vrVO.getManagementNetworkUuid());
            msg.setZoneUuid(vrVO.getZoneUuid());

            // The new offering copies the router's CPU count, CPU speed (narrowed to int) and
            // memory, so the SLB keeps the router's size.
            InstanceOfferingVO instanceOfferingVO = new InstanceOfferingVO();
            instanceOfferingVO.setUuid(Platform.getUuid());
            instanceOfferingVO.setAllocatorStrategy("LeastVmPreferredHostAllocatorStrategy");
            instanceOfferingVO.setName(String.format("slb-offering-for-%s", vrVO.getName()));
            instanceOfferingVO.setCpuNum(vrVO.getCpuNum());
            instanceOfferingVO.setCpuSpeed((int)vrVO.getCpuSpeed());
            instanceOfferingVO.setDescription(String.format("slb-offering-for-%s", vrVO.getName()));
            instanceOfferingVO.setState(InstanceOfferingState.Enabled);
            instanceOfferingVO.setMemorySize(vrVO.getMemorySize());
            instanceOfferingVO.setDuration(InstanceOfferingDuration.Permanent);
            instanceOfferingVO.setType("SLB");
            instanceOfferingVO.setAccountUuid(msg.getSession().getAccountUuid());
            slbOfferingFactory.createInstanceOffering(instanceOfferingVO, msg);

            SlbGroupVO groupVO = new SlbGroupVO();
            groupVO.setUuid(Platform.getUuid());
            groupVO.setName(String.format("slb-group-%s", vrVO.getName()));
            // The group points at the offering just created through the factory.
            groupVO.setSlbOfferingUuid(instanceOfferingVO.getUuid());
            groupVO.setBackendType(SlbBackendType.VYOS.toString());
            groupVO.setDeployType(SlbDeployType.Direct.toString());
            groupVO.setDescription(String.format("slb-group-%s", vrVO.getName()));
            groupVO.setAccountUuid(instanceOfferingVO.getAccountUuid());
            dbf.persist(groupVO);

            SlbGroupL3NetworkRefVO slbGroupFrontL3RefVO = new SlbGroupL3NetworkRefVO();
            // The front end is the router offering's public network and the backend is the private
            // L3 being converted.
            slbGroupFrontL3RefVO.setL3NetworkUuid(vrOffering.getPublicNetworkUuid());
            slbGroupFrontL3RefVO.setSlbGroupUuid(groupVO.getUuid());
            slbGroupFrontL3RefVO.setType(SlbL3NetworkType.FrontEnd.toString());

            SlbGroupL3NetworkRefVO slbGroupBkL3RefVO = new SlbGroupL3NetworkRefVO();
            slbGroupBkL3RefVO.setL3NetworkUuid(l3Vo.getUuid());
            slbGroupBkL3RefVO.setSlbGroupUuid(groupVO.getUuid());
            slbGroupBkL3RefVO.setType(SlbL3NetworkType.Backend.toString());

            dbf.persist(slbGroupFrontL3RefVO);
            dbf.persist(slbGroupBkL3RefVO);

            // Runs as one batch. It first inserts the SlbVmInstanceVO row under the router's own
            // uuid, then links load balancers. The early returns skip only the linking; the
            // instance row is already inserted by then.
            new SQLBatch() {
                @Override
                protected void scripts() {
                    dbf.getEntityManager()
                            .createNativeQuery(String.format("insert into SlbVmInstanceVO (uuid, slbGroupUuid) values ('%s', '%s')", vrUuid, groupVO.getUuid()))
                            .executeUpdate();

                    // Collects NICs of any VM on this L3, not only the router's, so their load
                    // balancers are re-homed too.
                    List<String> nicUuids = q(VmNicVO.class)
                            .eq(VmNicVO_.l3NetworkUuid, l3Vo.getUuid())
                            .select(ResourceVO_.uuid)
                            .listValues();
                    if (nicUuids.isEmpty()) {
                        return;
                    }

                    List<String> listenerUuids = q(LoadBalancerListenerVmNicRefVO.class)
                            .in(LoadBalancerListenerVmNicRefVO_.vmNicUuid, nicUuids)
                            .select(LoadBalancerListenerVmNicRefVO_.listenerUuid)
                            .listValues();
                    if (listenerUuids.isEmpty()) {
                        return;
                    }

                    List<String> lbUuids = Q.New(LoadBalancerListenerVO.class)
                        .in(ResourceVO_.uuid, listenerUuids)
                        .select(LoadBalancerListenerVO_.loadBalancerUuid)
                        .listValues();

                    // Several listeners can share one load balancer, so the set updates the type
                    // and inserts the SlbLoadBalancerVO row once per load balancer.
                    Set<String> lbSets = new HashSet<>(lbUuids);
                    for (String uuid : lbSets) {
                        SQL.New(LoadBalancerVO.class).eq(ResourceVO_.uuid, uuid)
                                .set(LoadBalancerVO_.type, LoadBalancerType.SLB)
                                .update();

                        dbf.getEntityManager()
                                .createNativeQuery(String.format("insert into SlbLoadBalancerVO (uuid, slbGroupUuid) values ('%s', '%s')", uuid, groupVO.getUuid()))
                                .executeUpdate();
                    }
                }
            }.execute();
        }
    }

    @Override
    public boolean start() {
        // The upgrade runs synchronously during start, and start returns true regardless of how
        // many networks it converts.
        upgradeSlbInstance();
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public String getVipUse() {
        return "SLB";
    }

    @AsyncSafe
    @Override
    public void releaseServicesOnVip(VipInventory vip, Completion completion) {
        // VIP release for SLB is handled entirely by the shared load balancer extension.
        loadBalancerExtension.releaseServicesOnVip(vip, completion);
    }

    public List<VmNicInventory> getCandidateVmNicsForLoadBalancerInVirtualRouter(APIGetCandidateVmNicsForLoadBalancerMsg msg, List<VmNicInventory> candidates) {
        LoadBalancerVO loadBalancerVO = dbf.findByUuid(msg.getLoadBalancerUuid(), LoadBalancerVO.class);
        // Load balancers that are not SLB get the candidate list unchanged.
        if (loadBalancerVO.getType() != LoadBalancerType.SLB) {
            return candidates;
        }

        SlbLoadBalancerVO slbLoadBalancerVO = dbf.findByUuid(msg.getLoadBalancerUuid(), SlbLoadBalancerVO.class);
        SlbGroupVO slbGroupVO = dbf.findByUuid(slbLoadBalancerVO.getSlbGroupUuid(), SlbGroupVO.class);
        final List<String> backendL3Uuids = SlbGroupOperator.getBackendL3Uuids(slbGroupVO);
        // Both front-end and backend L3s count. Example: front F and backends [B] keep NICs on F
        // or B and drop a NIC on C.
        backendL3Uuids.add(SlbGroupOperator.getFrontEndL3Uuid(slbGroupVO));
        candidates = candidates.stream()
                .filter(nic -> backendL3Uuids.contains(nic.getL3NetworkUuid()))
                .collect(Collectors.toList());
        return candidates;
    }

    public List<L3NetworkInventory> getPeerL3NetworksForLoadBalancer(String lbUuid, List<L3NetworkInventory> candidates) {
        SlbLoadBalancerVO slb = dbf.findByUuid(lbUuid,  SlbLoadBalancerVO.class);
        // A load balancer without an SlbLoadBalancerVO row gets the candidates unchanged.
        if (slb == null) {
            return candidates;
        }

        SlbGroupVO slbGroupVO = dbf.findByUuid(slb.getSlbGroupUuid(), SlbGroupVO.class);
        // Unlike the NIC filter above, only backend L3s are kept here; the front end is excluded.
        return candidates.stream().filter(l3 -> SlbGroupOperator.getBackendL3Uuids(slbGroupVO).contains(l3.getUuid()))
                .collect(Collectors.toList());
    }

    public Long countUsedIp(String l3NetworkUuid, String ip) {
        return 0L;
    }

    public String getResourceOwnerUuid(String usedIpUuid) {
        return null;
    }

    @Override
    public String getType() {
        return "SLB";
    }

    @Override
    public List<String> getParentUuid(String uuid, String vipUuid) {
        // The set removes duplicate load balancer uuids; a uuid that is not an SLB VM yields an
        // empty list.
        Set<String> parents = new HashSet<>();
        if (Q.New(SlbVmInstanceVO.class).eq(ResourceVO_.uuid, uuid).isExists()) {
            Set<String> slbGroupUuids = new HashSet<>(Q.New(SlbVmInstanceVO.class)
                    .select(SlbVmInstanceVO_.slbGroupUuid)
                    .eq(ResourceVO_.uuid, uuid).listValues());

            for (String slbGroupUuid : slbGroupUuids) {
                // Tuple position 0 is the load balancer uuid and position 1 its VIP uuid, in
                // select order.
                List<Tuple> slbAndVips = Q.New(SlbLoadBalancerVO.class).select(ResourceVO_.uuid, LoadBalancerVO_.vipUuid)
                        .eq(SlbLoadBalancerVO_.slbGroupUuid, slbGroupUuid).listTuple();

                for (Tuple t: slbAndVips) {
                    // A null vipUuid returns every load balancer in the group; otherwise only
                    // those on that VIP. Example: LBs L1 on V1 and L2 on V2 with vipUuid V2 give
                    // [L2].
                    if (vipUuid != null
                            && !vipUuid.equals(t.get(1, String.class))) {
                        continue;
                    }
                    parents.add(t.get(0, String.class));
                }
            }
        }

        return new ArrayList<>(parents);
    }

    private AddVmFencerRuleToHostMsg generateAddVmFencerRuleToHost(List<VmRuleAttachFencer> blockRules, List<VmRuleAttachFencer> allowRules, String hostUuid) {
        AddVmFencerRuleToHostMsg msg = new AddVmFencerRuleToHostMsg();
        msg.setBlockRules(blockRules);
        msg.setAllowRules(allowRules);
        msg.setHostUuid(hostUuid);
        // Routed to the "ha" service instance chosen by the host uuid.
        bus.makeTargetServiceIdByResourceUuid(msg, "ha", msg.getHostUuid());
        return msg;
    }

    private RemoveVmFencerRuleFromHostMsg generateRemoveVmFencerRuleFromHost(List<VmRuleAttachFencer> blockRules, List<VmRuleAttachFencer> allowRules, String hostUuid) {
        RemoveVmFencerRuleFromHostMsg msg = new RemoveVmFencerRuleFromHostMsg();
        msg.setHostUuid(hostUuid);
        msg.setBlockRules(blockRules);
        msg.setAllowRules(allowRules);
        // Uses the same routing as the add message.
        bus.makeTargetServiceIdByResourceUuid(msg, "ha", msg.getHostUuid());
        return msg;
    }

    @Override
    public AddVmFencerRuleToHostMsg generateAddVmFencerRuleToHostMsg(List<String> vmUuids, String hostUuid) {
        // Keeps only the given VMs that are SLB VMs on this host; with none, null is returned and
        // sendVmFencerRuleToHostMsg sends nothing.
        List<String> vmUuidsOnHost = Q.New(SlbVmInstanceVO.class).in(ResourceVO_.uuid, vmUuids)
                .eq(VmInstanceAO_.hostUuid, hostUuid)
                .select(ResourceVO_.uuid)
                .listValues();
        if (CollectionUtils.isEmpty(vmUuidsOnHost)) {
            return null;
        }

        List<VmRuleAttachFencer> blockRules = new ArrayList<>();
        List<VmRuleAttachFencer> allowRules = new ArrayList<>();

        // The block and allow rules cover the same VM list, each under one named fencer.
        VmRuleAttachFencer blockFencer = new VmRuleAttachFencer();
        blockFencer.setFencerName("hostBusinessNic");
        blockFencer.setVmUuids(vmUuidsOnHost);
        blockRules.add(blockFencer);
        VmRuleAttachFencer allowFencer = new VmRuleAttachFencer();
        allowFencer.setFencerName("hostStorageState");
        allowFencer.setVmUuids(vmUuidsOnHost);
        allowRules.add(allowFencer);

        return generateAddVmFencerRuleToHost(blockRules, allowRules, hostUuid);
    }

    @Override
    public RemoveVmFencerRuleFromHostMsg generateVmFencerRuleFromHostMsg(VmInstanceInventory inv, String hostUuid) {
        // Returns null for VMs that are not SLB instances, so no removal message is built for
        // them.
        if (!Q.New(SlbVmInstanceVO.class).eq(ResourceVO_.uuid, inv.getUuid()).isExists()) {
            return null;
        }

        List<VmRuleAttachFencer> blockRules = new ArrayList<>();
        List<VmRuleAttachFencer> allowRules = new ArrayList<>();
        VmRuleAttachFencer blockFencer = new VmRuleAttachFencer();
        blockFencer.setFencerName("hostBusinessNic");
        List<String> vmUuids = new ArrayList<>();
        vmUuids.add(inv.getUuid());
        blockFencer.setVmUuids(vmUuids);
        blockRules.add(blockFencer);
        VmRuleAttachFencer allowFencer = new VmRuleAttachFencer();
        allowFencer.setFencerName("hostStorageState");
        allowFencer.setVmUuids(vmUuids);
        allowRules.add(allowFencer);

        return generateRemoveVmFencerRuleFromHost(blockRules, allowRules, hostUuid);
    }

    @Override
    public void sendVmFencerRuleToHostMsg(NeedReplyMessage msg) {
        // A null message means no SLB VM matched, so nothing is sent.
        if (msg == null) {
            return;
        }

        bus.send(msg);
    }
}
