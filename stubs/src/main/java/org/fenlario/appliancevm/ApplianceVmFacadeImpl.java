// Stand-in for the host platform: creates appliance VMs through the factory of their kind, runs the pre-instantiate
// extensions as a VM start does, then the kind's post-create flows.
package org.fenlario.appliancevm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.persistence.EntityManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;
import org.fenlario.compute.vm.VmInstanceBase;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.workflow.SimpleFlowChain;
import org.fenlario.header.configuration.InstanceOfferingInventory;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.network.l3.IpRangeVO;
import org.fenlario.header.network.l3.L3NetworkConstant;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.network.l3.UsedIpVO;
import org.fenlario.header.network.l3.UsedIpVO_;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.VmNicVO_;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmVO;
import org.fenlario.network.service.virtualrouter.vip.VirtualRouterVipVO;
import org.fenlario.network.service.virtualrouter.vip.VirtualRouterVipVO_;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.utils.network.IPv6Constants;

public class ApplianceVmFacadeImpl implements ApplianceVmFacade {
    private static final CLogger logger = Utils.getLogger(ApplianceVmFacadeImpl.class);
    private static final Random random = new Random();

    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private PluginRegistry pluginRgty;
    @Autowired
    private EventFacade evtf;
    @Autowired
    private PlatformTransactionManager txManager;

    @Override
    public ApplianceVmSubTypeFactory getApplianceVmSubTypeFactory(String applianceVmType) {
        return pluginRgty.getExtensionList(ApplianceVmSubTypeFactory.class).stream()
                .filter(f -> f.getApplianceVmType().toString().equals(applianceVmType))
                .findFirst()
                .orElseThrow(() -> new CloudRuntimeException(String.format("no factory for appliance vm type[%s]", applianceVmType)));
    }

    // first flow of a VM chain: hands the spec to the flows after it
    static Flow putSpecFlow(VmInstanceSpec spec) {
        return new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                data.put(VmInstanceConstant.Params.VmInstanceSpec.toString(), spec);
                trigger.next();
            }
        };
    }

    @Override
    public void createApplianceVm(ApplianceVmSpec spec, ReturnValueCompletion<ApplianceVmInventory> completion) {
        ApplianceVmSubTypeFactory factory = getApplianceVmSubTypeFactory(spec.getApplianceVmType().toString());
        InstanceOfferingInventory offering = spec.getInstanceOffering();
        ApplianceVmVO vo = new ApplianceVmVO();
        vo.setUuid(spec.getUuid() != null ? spec.getUuid() : Platform.getUuid());
        vo.setName(spec.getName());
        vo.setDescription(spec.getDescription());
        vo.setZoneUuid(spec.getRequiredZoneUuid());
        vo.setClusterUuid(spec.getRequiredClusterUuid());
        vo.setHostUuid(spec.getRequiredHostUuid());
        vo.setImageUuid(spec.getTemplate().getUuid());
        vo.setInstanceOfferingUuid(offering.getUuid());
        vo.setCpuNum(offering.getCpuNum());
        vo.setCpuSpeed(offering.getCpuSpeed());
        vo.setMemorySize(offering.getMemorySize());
        vo.setType(ApplianceVmConstant.APPLIANCE_VM_TYPE);
        vo.setHypervisorType("KVM");
        vo.setState(VmInstanceState.Running);
        vo.setApplianceVmType(spec.getApplianceVmType().toString());
        vo.setManagementNetworkUuid(spec.getManagementNic().getL3NetworkUuid());
        vo.setDefaultRouteL3NetworkUuid(spec.getDefaultL3Network() == null ? null : spec.getDefaultL3Network().getUuid());
        vo.setStatus(ApplianceVmStatus.Connected);
        vo.setAgentPort(spec.getAgentPort());
        String uuid = vo.getUuid();

        List<ApplianceVmNicSpec> nics = new ArrayList<>();
        nics.add(spec.getManagementNic());
        nics.addAll(spec.getAdditionalNics());
        try {
            new TransactionTemplate(txManager).execute(status -> {
                factory.persistApplianceVm(spec, vo);
                int deviceId = 0;
                for (ApplianceVmNicSpec nic : nics) {
                    createNic(uuid, nic, deviceId++, spec.getStaticIp());
                }
                return null;
            });
        } catch (RuntimeException e) {
            logger.warn(String.format("failed to persist appliance vm[uuid:%s]", uuid), e);
            completion.fail(Platform.operr("failed to create appliance vm[uuid:%s]: %s", uuid, e.getMessage()));
            return;
        }

        VmInstanceSpec vmSpec = new VmInstanceSpec();
        vmSpec.setVmInventory(VmInstanceInventory.valueOf(dbf.findByUuid(uuid, VmInstanceVO.class)));
        vmSpec.setCurrentVmOperation(VmInstanceConstant.VmOperation.NewCreate);
        vmSpec.putExtensionData(ApplianceVmConstant.Params.applianceVmSpec.toString(), spec);
        if (vo.getHostUuid() != null) {
            vmSpec.setDestHost(HostInventory.valueOf(dbf.findByUuid(vo.getHostUuid(), HostVO.class)));
        }
        vmSpec.getDestNics().addAll(vmSpec.getVmInventory().getVmNics());

        // the boot information would go to the VM's boot disk; the VM is not run here
        Map<String, Object> info = new HashMap<>();
        for (ApplianceVmPrepareBootstrapInfoExtensionPoint ext : pluginRgty.getExtensionList(ApplianceVmPrepareBootstrapInfoExtensionPoint.class)) {
            ext.applianceVmPrepareBootstrapInfo(vmSpec, info);
        }
        logger.debug(String.format("bootstrap info of appliance vm[uuid:%s]: %s", uuid, info.keySet()));

        SimpleFlowChain chain = new SimpleFlowChain();
        chain.setName(String.format("create-appliance-vm-%s", uuid));
        chain.then(putSpecFlow(vmSpec));
        // the new VM's resources are set up as a VM start sets them up
        chain.then(new NoRollbackFlow() {
            String __name__ = "pre-instantiate-vm-resource";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                VmInstanceBase.inOrder(VmInstanceBase.preInstantiateSteps(pluginRgty, vmSpec), new Completion(trigger) {
                    @Override
                    public void success() {
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
            }
        });
        for (Flow flow : postFlows(factory.getSubApplianceVm(dbf.findByUuid(uuid, ApplianceVmVO.class)), factory)) {
            chain.then(flow);
        }
        chain.done(new FlowDoneHandler(completion) {
            @Override
            public void handle(Map data) {
                if (dbf.isExist(uuid, VirtualRouterVmVO.class)) {
                    L3NetworkConstant.VRouterData d = new L3NetworkConstant.VRouterData();
                    d.vrouterUuid = uuid;
                    evtf.fire("/vrouter/create/event/path", d);
                }
                completion.success(ApplianceVmInventory.valueOf(dbf.findByUuid(uuid, ApplianceVmVO.class)));
            }
        }).error(new FlowErrorHandler(completion) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                factory.removeApplianceVm(spec, vo);
                removeVmRows(uuid);
                completion.fail(errCode);
            }
        }).start();
    }

    // a kind whose VM is an ApplianceVmBase keeps its flows on the VM, the others on the factory
    static List<Flow> postFlows(ApplianceVm vm, ApplianceVmSubTypeFactory factory) {
        List<Flow> flows = vm instanceof ApplianceVmBase ? ((ApplianceVmBase) vm).getPostCreateFlows() : factory.getPostCreateFlows();
        return flows == null ? new ArrayList<>() : flows;
    }

    private void createNic(String vmUuid, ApplianceVmNicSpec nicSpec, int deviceId, Map<String, Map<Integer, String>> staticIps) {
        EntityManager em = dbf.getEntityManager();
        L3NetworkVO l3 = em.find(L3NetworkVO.class, nicSpec.getL3NetworkUuid());
        VmNicVO nic = new VmNicVO();
        nic.setUuid(Platform.getUuid());
        nic.setVmInstanceUuid(vmUuid);
        nic.setL3NetworkUuid(nicSpec.getL3NetworkUuid());
        nic.setMetaData(nicSpec.getMetaData());
        nic.setDeviceId(deviceId);
        nic.setMac(String.format("fa:%02x:%02x:%02x:%02x:%02x", random.nextInt(256), random.nextInt(256),
                random.nextInt(256), random.nextInt(256), random.nextInt(256)));

        Map<Integer, String> wanted = nicSpec.getStaticIp() != null ? nicSpec.getStaticIp()
                : staticIps == null ? null : staticIps.get(nicSpec.getL3NetworkUuid());
        IpRangeVO range = l3 == null ? null : l3.getIpRanges().stream()
                .filter(r -> r.getIpVersion() != null && r.getIpVersion() == IPv6Constants.IPv4).findFirst().orElse(null);
        String ip = wanted == null ? null : wanted.get(IPv6Constants.IPv4);
        if (ip == null && range != null) {
            ip = nextFreeIp(range);
        }
        em.persist(nic);
        if (ip == null) {
            return;
        }

        UsedIpVO used = new UsedIpVO();
        used.setUuid(Platform.getUuid());
        used.setL3NetworkUuid(nicSpec.getL3NetworkUuid());
        used.setIp(ip);
        used.setIpVersion(IPv6Constants.IPv4);
        used.setVmNicUuid(nic.getUuid());
        if (range != null) {
            used.setIpRangeUuid(range.getUuid());
            used.setNetmask(range.getNetmask());
            used.setGateway(range.getGateway());
        }
        em.persist(used);
        nic.setIp(ip);
        nic.setIpVersion(IPv6Constants.IPv4);
        nic.setNetmask(used.getNetmask());
        nic.setGateway(used.getGateway());
    }

    // the lowest address of the range no one holds
    private String nextFreeIp(IpRangeVO range) {
        List<String> used = Q.New(UsedIpVO.class).eq(UsedIpVO_.l3NetworkUuid, range.getL3NetworkUuid())
                .select(UsedIpVO_.ip).listValues();
        for (long ip = ipToLong(range.getStartIp()); ip <= ipToLong(range.getEndIp()); ip++) {
            String s = String.format("%d.%d.%d.%d", ip >> 24 & 0xff, ip >> 16 & 0xff, ip >> 8 & 0xff, ip & 0xff);
            if (!used.contains(s) && !s.equals(range.getGateway())) {
                return s;
            }
        }
        throw new CloudRuntimeException(String.format("no free ip in range[uuid:%s]", range.getUuid()));
    }

    private static long ipToLong(String ip) {
        long ret = 0;
        for (String part : ip.split("\\.")) {
            ret = ret << 8 | Long.parseLong(part);
        }
        return ret;
    }

    @Override
    public void removeVmRows(String vmUuid) {
        SQL.New(VirtualRouterVipVO.class).eq(VirtualRouterVipVO_.virtualRouterVmUuid, vmUuid).delete();
        List<VmNicVO> nics = Q.New(VmNicVO.class).eq(VmNicVO_.vmInstanceUuid, vmUuid).list();
        for (VmNicVO nic : nics) {
            for (UsedIpVO ip : nic.getUsedIps()) {
                dbf.remove(ip);
            }
            dbf.remove(nic);
        }
        dbf.removeByPrimaryKey(vmUuid, VmInstanceVO.class);
    }
}
