/*
 * Creates and runs SLB appliance VMs on the VyOS base, storing each VM as an SlbVmInstanceVO bound
 * to its SLB group and assembling the flows run after create, start, reboot, destroy and
 * reconnect. Each lifecycle list is the flows named in the injected class-name lists, followed by
 * the flows plugins supply through SlbVmInstanceLifeCycleExtensionPoint. start() must run before
 * any flow getter, because it builds the flow builders and loads the plugin list. It also fills
 * SLB bootstrap parameters, reserves the SSH and agent ports on VIPs used by SLB load balancers,
 * and attaches group VIPs to a newly created vrouter.
 */
package org.fenlario.network.service.slb;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.appliancevm.ApplianceVm;
import org.fenlario.appliancevm.ApplianceVmConstant;
import org.fenlario.appliancevm.ApplianceVmGlobalConfig;
import org.fenlario.appliancevm.ApplianceVmSpec;
import org.fenlario.appliancevm.ApplianceVmType;
import org.fenlario.appliancevm.ApplianceVmVO;
import org.fenlario.appliancevm.ApplianceVmVO_;
import org.fenlario.core.cloudbus.EventCallback;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.ha.VmHAExecutor;
import org.fenlario.header.Component;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.network.l2.APICreateL2NetworkMsg;
import org.fenlario.header.network.l2.L2NetworkInventory;
import org.fenlario.header.network.l3.L3NetworkConstant;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.service.lb.LoadBalancerVO;
import org.fenlario.network.service.lb.LoadBalancerVO_;
import org.fenlario.network.service.vip.VipGetUsedPortRangeExtensionPoint;
import org.fenlario.network.service.vip.VipVO;
import org.fenlario.network.service.virtualrouter.VirtualRouterGlobalConfig;
import org.fenlario.network.service.virtualrouter.VirtualRouterGlobalProperty;
import org.fenlario.network.service.virtualrouter.vip.VipConfigProxy;
import org.fenlario.network.service.virtualrouter.vyos.VyosConstants;
import org.fenlario.network.service.virtualrouter.vyos.VyosGlobalConfig;
import org.fenlario.network.service.virtualrouter.vyos.VyosVmBaseFactory;
import org.fenlario.resourceconfig.ResourceConfigFacade;
import org.fenlario.utils.RangeSet;
import org.fenlario.utils.Utils;
import org.fenlario.utils.VipUseForList;
import org.fenlario.utils.logging.CLogger;

public class SlbVmFactory extends VyosVmBaseFactory implements Component, VipGetUsedPortRangeExtensionPoint {
    private static final CLogger logger = Utils.getLogger(SlbVmFactory.class);

    /**
     * The type name "SLB" is also matched as a literal string by the appliance VM query in
     * applianceVmPrepareBootstrapInfo.
     */
    public static ApplianceVmType applianceVmType = new ApplianceVmType("SLB");

    public ApplianceVmType getApplianceVmType() {
        return applianceVmType;
    }

    @Autowired
    DatabaseFacade dbf;
    @Autowired
    ResourceConfigFacade rcf;
    @Autowired
    EventFacade evtf;
    @Autowired
    VipConfigProxy vipProxy;
    @Autowired
    VmHAExecutor vmHAExecutor;

    /**
     * Flow class names set through the setters below; they must be in place before start(), which
     * turns them into builders.
     */
    private List<String> slbPostCreateFlows;
    private List<String> slbPostStartFlows;
    private List<String> slbPostRebootFlows;
    private List<String> slbPostDestroyFlows;
    private List<String> slbReconnectFlows;

    /**
     * Built once in buildWorkFlowBuilder and read by every flow getter; null until start() runs.
     */
    private FlowChainBuilder postCreateFlowsBuilder;
    private FlowChainBuilder postStartFlowsBuilder;
    private FlowChainBuilder postRebootFlowsBuilder;
    private FlowChainBuilder postDestroyFlowsBuilder;
    private FlowChainBuilder reconnectFlowsBuilder;

    /**
     * Plugin hooks loaded in start(); their flows run after the configured ones, in list order.
     */
    protected List<SlbVmInstanceLifeCycleExtensionPoint> slbVmInstanceLifeCycleExtensionPoints;

    @Override
    public ApplianceVm getSubApplianceVm(ApplianceVmVO apvm) {
        // Loads the SLB row that shares the appliance VM's UUID and wraps it as the SLB-specific
        // handler.
        return new SlbVm(dbf.findByUuid(apvm.getUuid(), SlbVmInstanceVO.class));
    }

    @Override
    public ApplianceVmVO persistApplianceVm(ApplianceVmSpec spec, ApplianceVmVO apvm) {
        // Wraps the base appliance VM as an SLB row, and the returned object, not apvm, is the one
        // persisted. The spec must carry the SLB group under the SLB_GROUP extension key, and the
        // group's front-end L3 network becomes the VM's public network.
        SlbVmInstanceVO slbVmInstanceVO = new SlbVmInstanceVO(apvm);
        SlbGroupVO slbGroup = spec.getExtensionData(SlbConstants.Param.SLB_GROUP.toString(),
                SlbGroupVO.class);
        String frontL3Uuid = SlbGroupOperator.getFrontEndL3Uuid(slbGroup);
        slbVmInstanceVO.setSlbGroupUuid(slbGroup.getUuid());
        slbVmInstanceVO.setPublicNetworkUuid(frontL3Uuid);
        dbf.getEntityManager().persist(slbVmInstanceVO);
        return slbVmInstanceVO;
    }

    public void removeApplianceVm(ApplianceVmSpec spec, ApplianceVmVO apvm) {
        // Deletes the SLB row whose primary key is the appliance VM's UUID.
        dbf.removeByPrimaryKey(apvm.getUuid(), SlbVmInstanceVO.class);
    }

    @Override
    public boolean start() {
        // Builders come first so the flow getters have something to read once the component is up.
        buildWorkFlowBuilder();
        slbVmInstanceLifeCycleExtensionPoints = pluginRgty.getExtensionList(SlbVmInstanceLifeCycleExtensionPoint.class);
        super.populateExtensions();
        // when an slb vrouter is created, attach the vips of its group's load balancers to it
        evtf.onLocal("/vrouter/create/event/path", new EventCallback() {
            @Override
            protected void run(Map tokens, Object data) {
                L3NetworkConstant.VRouterData d = (L3NetworkConstant.VRouterData) data;
                // A null group UUID means the new vrouter has no SLB row, so it is not an SLB VM
                // and the event is ignored.
                String SlbGroupUuid = Q.New(SlbVmInstanceVO.class).eq(ResourceVO_.uuid, d.vrouterUuid)
                        .select(SlbVmInstanceVO_.slbGroupUuid)
                        .findValue();
                if (SlbGroupUuid == null) {
                    return;
                }
                SlbGroupVO slbGroupVO = dbf.findByUuid(SlbGroupUuid, SlbGroupVO.class);
                // Collects the VIP of each load balancer in the group; a group with no load
                // balancers skips the attach call.
                List<String> vipUuids = slbGroupVO.getLbs().stream()
                        .map(LoadBalancerVO::getVipUuid)
                        .collect(Collectors.toList());
                if (!vipUuids.isEmpty()) {
                    vipProxy.attachNetworkService(d.vrouterUuid, VipVO.class.getSimpleName(), vipUuids);
                }

            }
        });
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    public List<String> getSlbPostCreateFlows() {
        return slbPostCreateFlows;
    }

    public void setSlbPostCreateFlows(List<String> slbPostCreateFlows) {
        this.slbPostCreateFlows = slbPostCreateFlows;
    }

    public List<String> getSlbPostStartFlows() {
        return slbPostStartFlows;
    }

    public void setSlbPostStartFlows(List<String> slbPostStartFlows) {
        this.slbPostStartFlows = slbPostStartFlows;
    }

    public List<String> getSlbPostRebootFlows() {
        return slbPostRebootFlows;
    }

    public void setSlbPostRebootFlows(List<String> slbPostRebootFlows) {
        this.slbPostRebootFlows = slbPostRebootFlows;
    }

    public List<String> getSlbPostDestroyFlows() {
        return slbPostDestroyFlows;
    }

    public void setSlbPostDestroyFlows(List<String> slbPostDestroyFlows) {
        this.slbPostDestroyFlows = slbPostDestroyFlows;
    }

    public List<String> getSlbReconnectFlows() {
        return slbReconnectFlows;
    }

    public void setSlbReconnectFlows(List<String> slbReconnectFlows) {
        this.slbReconnectFlows = slbReconnectFlows;
    }

    /**
     * Builds a new list on each call: configured flows, then one flow per plugin, then the
     * HA-level flow last. With two configured flows and one plugin the list holds four flows.
     */
    public List<Flow> getPostCreateFlows() {
        List<Flow> flows = new ArrayList<>();
        flows.addAll(postCreateFlowsBuilder.getFlows());
        flows.addAll(slbVmInstanceLifeCycleExtensionPoints.stream()
                .map(SlbVmInstanceLifeCycleExtensionPoint::slbVmPostCreateFlow)
                .collect(Collectors.toList()));
        flows.add(slbVmInstancePostCreateFlow());
        return flows;
    }

    /**
     * Same order as post-create, but without the HA-level flow.
     */
    public List<Flow> getPostStartFlows() {
        List<Flow> flows = new ArrayList<>();
        flows.addAll(postStartFlowsBuilder.getFlows());
        flows.addAll(slbVmInstanceLifeCycleExtensionPoints.stream()
                .map(SlbVmInstanceLifeCycleExtensionPoint::slbVmPostStartFlow)
                .collect(Collectors.toList()));
        return flows;
    }

    public List<Flow> getPostRebootFlows() {
        List<Flow> flows = new ArrayList<>();
        flows.addAll(postRebootFlowsBuilder.getFlows());
        flows.addAll(slbVmInstanceLifeCycleExtensionPoints.stream()
                .map(SlbVmInstanceLifeCycleExtensionPoint::slbVmPostRebootFlow)
                .collect(Collectors.toList()));
        return flows;
    }

    /**
     * Returns null rather than an empty list.
     */
    public List<Flow> getPostStopFlows() {
        return null;
    }

    public List<Flow> getPostMigrateFlows() {
        return null;
    }

    public List<Flow> getPostDestroyFlows() {
        List<Flow> flows = new ArrayList<>();
        flows.addAll(postDestroyFlowsBuilder.getFlows());
        flows.addAll(slbVmInstanceLifeCycleExtensionPoints.stream()
                .map(SlbVmInstanceLifeCycleExtensionPoint::slbVmPostDestroyFlow)
                .collect(Collectors.toList()));
        return flows;
    }

    /**
     * Builds a fresh chain from the configured reconnect flows on each call and appends each
     * plugin's reconnect flow with then(), so callers get a chain rather than a list.
     */
    public FlowChain getReconnectFlowChain() {
        FlowChain c = reconnectFlowsBuilder.build();
        for (SlbVmInstanceLifeCycleExtensionPoint ext : slbVmInstanceLifeCycleExtensionPoints) {
            c.then(ext.slbVmPostReconnectFlow());
        }
        return c;
    }

    /**
     * Reads the flow class-name lists, so the setters must have run; each builder is constructed
     * once and shared by later getter calls.
     */
    protected void buildWorkFlowBuilder() {
        postCreateFlowsBuilder = FlowChainBuilder.newBuilder().setFlowClassNames(slbPostCreateFlows).construct();
        postStartFlowsBuilder = FlowChainBuilder.newBuilder().setFlowClassNames(slbPostStartFlows).construct();
        postRebootFlowsBuilder = FlowChainBuilder.newBuilder().setFlowClassNames(slbPostRebootFlows).construct();
        postDestroyFlowsBuilder = FlowChainBuilder.newBuilder().setFlowClassNames(slbPostDestroyFlows).construct();
        reconnectFlowsBuilder = FlowChainBuilder.newBuilder().setFlowClassNames(slbReconnectFlows).construct();
    }

    @Override
    public void afterCreateL2Network(L2NetworkInventory l2Network) {

    }

    @Override
    public void prepareDbInitialValue() {
    }

    @Override
    public void beforeCreateL2Network(APICreateL2NetworkMsg msg) {

    }

    @Override
    public String getNetworkServiceProviderUuid() {

        return super.getNetworkServiceProviderUuid();
    }

    /**
     * Fills the bootstrap map only for appliance VMs of type SLB; for any other VM the query finds
     * nothing and info is left unchanged.
     */
    public void applianceVmPrepareBootstrapInfo(VmInstanceSpec spec, Map<String, Object> info) {
        SimpleQuery<ApplianceVmVO> q = dbf.createQuery(ApplianceVmVO.class);
        q.add(ApplianceVmVO_.applianceVmType, SimpleQuery.Op.EQ, "SLB");
        q.add(ResourceVO_.uuid, SimpleQuery.Op.EQ, spec.getVmInventory().getUuid());
        ApplianceVmVO applianceVmVO = q.find();
        if (applianceVmVO == null) {
            return;
        }

        // haStatus, the VyOS password, the SSH port and the abnormal file size come from the VM or
        // global settings, while the iptables, VyOS command and VIP QoS switches are read per VM
        // through resource config.
        info.put("haStatus", applianceVmVO.getHaStatus().toString());
        logger.debug("add vpc password to vpc vrouter");
        info.put(VyosConstants.BootstrapInfoKey.vyosPassword.toString(),
                VirtualRouterGlobalConfig.VYOS_PASSWORD.value());
        info.put(ApplianceVmConstant.BootstrapParams.sshPort.toString(),
                VirtualRouterGlobalConfig.SSH_PORT.value(Integer.class));
        // SkipVyosIptables is written only when the switch is true, so otherwise the key is absent
        // rather than false; EnableVyosCmd below is always present.
        if (rcf.getResourceConfigValue(SlbGlobalConfig.CONFIG_FIREWALL_WITH_IPTABLES, spec.getVmInventory().getUuid(),
                Boolean.class)) {
            info.put("SkipVyosIptables", true);
        }

        if (rcf.getResourceConfigValue(VyosGlobalConfig.ENABLE_VYOS_CMD, spec.getVmInventory().getUuid(),
                Boolean.class)) {
            info.put("EnableVyosCmd", true);
        } else {
            info.put("EnableVyosCmd", false);
        }

        // ConfigTcForVipQos always receives the per-VM setting as its value.
        info.put("ConfigTcForVipQos",
                rcf.getResourceConfigValue(SlbGlobalConfig.TC_FOR_VIPQOS, spec.getVmInventory().getUuid(),
                        Boolean.class));
        info.put("abnormalFileMaxSize",
                ApplianceVmGlobalConfig.ABNORMAL_FILE_MAX_SIZE.value(Integer.class));
    }

    @Override
    public RangeSet getVipUsePortRange(String vipUuid, String protocol, VipUseForList useForList) {
        // Starts with an empty range set, which is returned as is for non-TCP protocols or for
        // VIPs not used by an SLB load balancer.
        RangeSet portRangeList = new RangeSet();
        List<RangeSet.Range> portRanges = new ArrayList<>();
        portRangeList.setRanges(portRanges);

        // reserve port for ssh port and agent port
        if (Q.New(SlbLoadBalancerVO.class).eq(LoadBalancerVO_.vipUuid, vipUuid).isExists() && protocol.equalsIgnoreCase("tcp")) {
            int sshPort = VirtualRouterGlobalConfig.SSH_PORT.value(Integer.class);
            portRanges.add(new RangeSet.Range(sshPort, sshPort, true));
            int agentPort = VirtualRouterGlobalProperty.AGENT_PORT;
            portRanges.add(new RangeSet.Range(agentPort, agentPort, true));
        }

        return portRangeList;
    }

    /**
     * Post-create step that marks the new SLB VM never-stop for HA; as a NoRollbackFlow it is not
     * undone if a later flow fails.
     */
    private Flow getSetHaLevelFlow() {
        return new NoRollbackFlow() {
            String __name__ = "set-ha-level";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                // The VM spec is read from the shared flow data, so this flow must run inside a
                // chain that put it there, and the SLB row must already exist.
                VmInstanceSpec spec = (VmInstanceSpec) data.get(VmInstanceConstant.Params.VmInstanceSpec.toString());
                SlbVmInstanceInventory slb = SlbVmInstanceInventory.valueOf(dbf.findByUuid(spec.getVmInventory().getUuid(), SlbVmInstanceVO.class));
                vmHAExecutor.setHALevelForVM(slb.getUuid()).toNeverStop().update();
                trigger.next();
            }
        };
    }

    /**
     * Returns a new HA-level flow instance on each call; getPostCreateFlows places it last.
     */
    public Flow slbVmInstancePostCreateFlow() {
        return getSetHaLevelFlow();
    }

}
