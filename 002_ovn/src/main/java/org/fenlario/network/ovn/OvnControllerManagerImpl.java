/*
 * Wires OVN SDN support into the platform's extension points. It routes controller messages to the
 * per-controller handler that the factory builds, creates controller appliance VMs from an
 * offering, and registers flows that run while and after a KVM host connects. It keeps the OVN
 * network service provider record in ovnProviderVO: prepareDbInitialValue creates or extends that
 * record, and afterCreateL2Network later links OvnDpdk L2 networks to it. Host allocation and
 * attachable-L3 filtering both narrow their candidates by the SDN controller a network is tagged
 * with and by the controller-to-host reference rows. start installs validators and a logging
 * update listener on the OVS DPDK resource configs.
 */
package org.fenlario.network.ovn;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.appliancevm.ApplianceVmFacade;
import org.fenlario.appliancevm.ApplianceVmInventory;
import org.fenlario.appliancevm.ApplianceVmNicSpec;
import org.fenlario.appliancevm.ApplianceVmSpec;
import org.fenlario.compute.allocator.AttachedL2NetworkAllocatorExtensionPoint;
import org.fenlario.compute.host.PostHostConnectExtensionPoint;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.config.GlobalConfigException;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.LogSafe;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.managementnode.PrepareDbInitialValueExtensionPoint;
import org.fenlario.header.message.Message;
import org.fenlario.header.network.NetworkException;
import org.fenlario.header.network.l2.APICreateL2NetworkMsg;
import org.fenlario.header.network.l2.L2NetworkCreateExtensionPoint;
import org.fenlario.header.network.l2.L2NetworkInventory;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.network.l3.L3NetworkInventory;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.network.service.NetworkServiceProviderL2NetworkRefVO;
import org.fenlario.header.network.service.NetworkServiceProviderVO;
import org.fenlario.header.network.service.NetworkServiceProviderVO_;
import org.fenlario.header.network.service.NetworkServiceType;
import org.fenlario.header.vipQos.VipQosConstants;
import org.fenlario.header.vm.FilterAttachableL3NetworkExtensionPoint;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.ipsec.IPsecConstants;
import org.fenlario.kvm.KVMHostConnectExtensionPoint;
import org.fenlario.kvm.KVMHostConnectedContext;
import org.fenlario.network.l2.L2NetworkSystemTags;
import org.fenlario.network.l3.L3NetworkHelper;
import org.fenlario.resourceconfig.ResourceConfig;
import org.fenlario.resourceconfig.ResourceConfigFacade;
import org.fenlario.resourceconfig.ResourceConfigUpdateExtensionPoint;
import org.fenlario.resourceconfig.ResourceConfigValidatorExtensionPoint;
import org.fenlario.sdnController.SdnController;
import org.fenlario.sdnController.header.SdnControllerHostRefVO;
import org.fenlario.sdnController.header.SdnControllerHostRefVO_;
import org.fenlario.sdnController.header.SdnControllerMessage;
import org.fenlario.sdnController.header.SdnControllerVO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Service and extension-point implementation for OVN controllers; see the file overview for how
 * its parts fit together.
 */
public class OvnControllerManagerImpl extends AbstractService implements  OvnControllerManager,
        AttachedL2NetworkAllocatorExtensionPoint, KVMHostConnectExtensionPoint,
        PostHostConnectExtensionPoint, PrepareDbInitialValueExtensionPoint,
        L2NetworkCreateExtensionPoint, FilterAttachableL3NetworkExtensionPoint {
    static final CLogger logger = Utils.getLogger(OvnControllerManagerImpl.class);

    @Autowired
    private PluginRegistry pluginRgty;
    @Autowired
    private OvnControllerFactory factory;
    @Autowired
    CloudBus bus;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    private ResourceConfigFacade rcf;
    @Autowired
    ApplianceVmFacade apvmf;
    @Autowired
    OvsVSwitchBackend ovsBackend;

    /**
     * Provider record set only by prepareDbInitialValue; afterCreateL2Network reads its uuid, so
     * that method depends on the initial-value step having run first in this instance.
     */
    private NetworkServiceProviderVO ovnProviderVO;

    @Override
    public boolean start() {
        // Validators are installed before the update listener, so a value these validators reject
        // throws GlobalConfigException before the listener's log line could record it as a change.
        initValidateExtension();
        initUpdateExtension();
        return true;
    }

    @Override
    public boolean stop() {
        // Nothing is torn down here; the extensions installed in start are left in place.
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any SdnControllerMessage is checked first and is forwarded to the matching controller;
        // only the VM-creation API message is handled locally, and everything else goes to the bus
        // as unknown.
        if (msg instanceof SdnControllerMessage) {
            handleOvnControllerMessage((SdnControllerMessage) msg);
        } else if (msg instanceof APICreateOvnControllerVmMsg) {
            handle((APICreateOvnControllerVmMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    void handleOvnControllerMessage(SdnControllerMessage msg) {
        // The controller row is looked up by the uuid carried in the message, and the factory
        // turns it into the SdnController object that actually processes the message.
        SdnControllerVO vo = dbf.findByUuid(msg.getSdnControllerUuid(), SdnControllerVO.class);
        SdnController controller = factory.getSdnController(vo);
        controller.handleMessage(msg);
    }

    @LogSafe
    private void handle(APICreateOvnControllerVmMsg msg) {
        // The event is built with the request id up front so that the success and failure
        // callbacks both publish a reply to the same request.
        APICreateOvnControllerVmEvent event = new APICreateOvnControllerVmEvent(msg.getId());
        createOvnControllerVm(msg, new ReturnValueCompletion<OvnControllerVmInstanceInventory>(msg) {
            @Override
            public void success(OvnControllerVmInstanceInventory returnValue) {
                // On success the reply carries the inventory of the new controller VM; on failure
                // it carries only the error code, and the bus receives exactly one event either
                // way.
                event.setInventory(returnValue);
                bus.publish(event);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                event.setError(errorCode);
                bus.publish(event);
            }
        });
    }

    @AsyncSafe
    private void createOvnControllerVm(APICreateOvnControllerVmMsg msg, ReturnValueCompletion<OvnControllerVmInstanceInventory> completion) {
        // The offering decides the management network, the image and the sizing. All three are
        // resolved before the appliance VM spec is built, and the account comes from the caller's
        // session.
        OvnControllerVmOfferingInventory offering = OvnControllerVmOfferingInventory.valueOf(dbf.findByUuid(msg.getInstanceOfferingUuid(), OvnControllerVmOfferingVO.class));
        L3NetworkInventory mgtNetwork = L3NetworkInventory.valueOf(dbf.findByUuid(offering.getManagementNetworkUuid(), L3NetworkVO.class));
        String accountUuid = msg.getSession().getAccountUuid();

        // Local helper that builds the appliance VM spec from the captured offering, network and
        // account, then hands it to the appliance VM facade.
        class newSlbInstanceJob {
            void create() {
                // Only a management NIC is specified; the spec adds no other NICs.
                ApplianceVmNicSpec mgmtNicSpec = new ApplianceVmNicSpec();
                mgmtNicSpec.setL3NetworkUuid(mgtNetwork.getUuid());

                ApplianceVmSpec spec = new ApplianceVmSpec();
                // A fresh uuid is generated here, and the facade's returned inventory carries the
                // uuid used later to load the controller VM record.
                spec.setUuid(Platform.getUuid());
                spec.setName(msg.getName());
                spec.setDescription(msg.getDescription());
                spec.setAccountUuid(accountUuid);
                spec.setInstanceOffering(offering);
                spec.setTemplate(ImageInventory.valueOf(dbf.findByUuid(offering.getImageUuid(), ImageVO.class)));
                spec.setManagementNic(mgmtNicSpec);
                // Marking the spec with the OVN controller VM appliance type is what distinguishes
                // this appliance from other appliance VM kinds created through the same facade.
                spec.setApplianceVmType(OvnControllerVmFactory.applianceVmType);

                apvmf.createApplianceVm(spec, new ReturnValueCompletion<ApplianceVmInventory>(completion) {
                    @Override
                    public void success(ApplianceVmInventory returnValue) {
                        // The created VM is re-read as an OvnControllerVmInstanceVO under the same
                        // uuid, so the reply reports the OVN-specific record rather than the
                        // generic appliance inventory.
                        OvnControllerVmInstanceVO vo = dbf.findByUuid(returnValue.getUuid(), OvnControllerVmInstanceVO.class);
                        completion.success(OvnControllerVmInstanceInventory.valueOf(vo));
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        // Creation failures are passed through unchanged to the caller's
                        // completion.
                        completion.fail(errorCode);
                    }
                });
            }
        }

        new newSlbInstanceJob().create();
    }

    @Override
    public String getId() {
        // Messages addressed to the local "Ovn" service id reach handleMessage above.
        return bus.makeLocalServiceId("Ovn");
    }

    @Override
    public List<String> filter(List<String> hostUuids, List<String> l2Uuids) {
        // With no candidate hosts, or no L2 networks to check, the list is returned unchanged.
        if (hostUuids.isEmpty()) {
            return hostUuids;
        }

        if (l2Uuids.isEmpty()) {
            return hostUuids;
        }

        Set<String> controllerUuids = new HashSet<>();
        for (String uuid : l2Uuids) {
            L2NetworkVO l2Vo = dbf.findByUuid(uuid, L2NetworkVO.class);
            // Only L2 networks whose vSwitch type is "OvnDpdk" limit host choice; other L2
            // networks are skipped.
            if (! l2Vo.getvSwitchType().equals("OvnDpdk")) {
                continue;
            }

            // The controller uuid comes from the L2 network's system tag; an OvnDpdk network
            // without that tag aborts allocation with an OperationFailureException instead of
            // being ignored.
            String controllerUuid = L2NetworkSystemTags.L2_NETWORK_SDN_CONTROLLER_UUID.getTokenByResourceUuid(uuid,
                    L2NetworkSystemTags.L2_NETWORK_SDN_CONTROLLER_UUID_TOKEN);
            if (controllerUuid == null) {
                throw new OperationFailureException(Platform.operr("l2 network[uuid:%s] is not attached ovn controller", uuid));
            } else {
                // A set is used so that several L2 networks on the same controller cause only one
                // host query.
                controllerUuids.add(controllerUuid);
            }
        }
        // Empty here means none of the given L2 networks was OvnDpdk, so no narrowing applies.
        if (controllerUuids.isEmpty()) {
            return hostUuids;
        }

        for (String controllerUuid : controllerUuids) {
            // Each pass keeps only hosts that have a reference row to this controller, and the
            // next pass starts from the narrowed list. The result is the intersection over all
            // controllers. Example: hosts [h1,h2,h3], controller A refs h1 and h2, controller B
            // refs h2; after A the list is [h1,h2], and after B it is [h2].
            hostUuids = Q.New(SdnControllerHostRefVO.class)
                    .eq(SdnControllerHostRefVO_.sdnControllerUuid, controllerUuid)
                    .in(SdnControllerHostRefVO_.hostUuid, hostUuids)
                    .select(SdnControllerHostRefVO_.hostUuid)
                    .listValues();

            // Once no host remains, later controllers cannot add any back, so the loop stops
            // early.
            if (hostUuids.isEmpty()) {
                return hostUuids;
            }
        }

        return hostUuids;
    }

    @Override
    public Flow createKvmHostConnectingFlow(KVMHostConnectedContext context) {
        // Each connecting KVM host gets a StartOvnServiceFlow, built with this manager and the
        // connection context.
        return new StartOvnServiceFlow(this, context);
    }

    @Override
    public Flow createPostHostConnectFlow(HostInventory host) {
        // After a host has connected, a SyncOvnNicFlow is run with this manager and the host.
        return new SyncOvnNicFlow(this, host);
    }


    @Override
    public void prepareDbInitialValue() {
        // These flags on the OVN service type are set on every call, before the provider row is
        // looked up or created.
        OvnControllerConstant.OVN_NETWORK_SERVICE_TYPE.setCreateDhcpNameSpace(false);
        OvnControllerConstant.OVN_NETWORK_SERVICE_TYPE.setAllocateDhcpServerIp(true);

        SimpleQuery<NetworkServiceProviderVO> query = dbf.createQuery(NetworkServiceProviderVO.class);
        // The provider is identified by its type "Ovn"; at most one row is taken by find().
        query.add(NetworkServiceProviderVO_.type, SimpleQuery.Op.EQ, "Ovn");
        ovnProviderVO = query.find();
        if (ovnProviderVO != null) {
            // For an existing provider, the same service type names used when creating a new one
            // are added, and the row is updated. The refreshed entity is kept in the field.
            ovnProviderVO.getNetworkServiceTypes().add(NetworkServiceType.DHCP.toString());
            ovnProviderVO.getNetworkServiceTypes().add(NetworkServiceType.DNS.toString());
            ovnProviderVO.getNetworkServiceTypes().add(NetworkServiceType.SNAT.toString());
            ovnProviderVO.getNetworkServiceTypes().add(NetworkServiceType.PortForwarding.toString());
            ovnProviderVO.getNetworkServiceTypes().add("Eip");
            ovnProviderVO.getNetworkServiceTypes().add("LoadBalancer");
            ovnProviderVO.getNetworkServiceTypes().add(IPsecConstants.IPSEC_NETWORK_SERVICE_TYPE.toString());
            ovnProviderVO.getNetworkServiceTypes().add("SecurityGroup");
            ovnProviderVO.getNetworkServiceTypes().add("Userdata");
            ovnProviderVO.getNetworkServiceTypes().add(VipQosConstants.VIPQOS_NETWORK_SERVICE_TYPE.toString());
            ovnProviderVO.getNetworkServiceTypes().add(NetworkServiceType.HostRoute.toString());
            ovnProviderVO = dbf.updateAndRefresh(ovnProviderVO);
            return;
        }

        // No provider row exists yet, so a new one is built with a generated uuid and the full
        // list of supported service types.
        ovnProviderVO = new NetworkServiceProviderVO();
        ovnProviderVO.setUuid(Platform.getUuid());
        ovnProviderVO.setName("OVN Network Service Provider");
        ovnProviderVO.setDescription("OVN Network Service Provider");
        ovnProviderVO.getNetworkServiceTypes().add(NetworkServiceType.DHCP.toString());
        ovnProviderVO.getNetworkServiceTypes().add(NetworkServiceType.DNS.toString());
        ovnProviderVO.getNetworkServiceTypes().add(NetworkServiceType.SNAT.toString());
        ovnProviderVO.getNetworkServiceTypes().add(NetworkServiceType.PortForwarding.toString());
        ovnProviderVO.getNetworkServiceTypes().add("Eip");
        ovnProviderVO.getNetworkServiceTypes().add("LoadBalancer");
        ovnProviderVO.getNetworkServiceTypes().add(IPsecConstants.IPSEC_NETWORK_SERVICE_TYPE.toString());
        ovnProviderVO.getNetworkServiceTypes().add("SecurityGroup");
        ovnProviderVO.getNetworkServiceTypes().add("Userdata");
        ovnProviderVO.getNetworkServiceTypes().add(VipQosConstants.VIPQOS_NETWORK_SERVICE_TYPE.toString());
        ovnProviderVO.getNetworkServiceTypes().add(NetworkServiceType.HostRoute.toString());
        ovnProviderVO.setType("Ovn");
        // Keeping the persisted, refreshed entity in the field gives afterCreateL2Network a uuid
        // that matches the stored row.
        ovnProviderVO = dbf.persistAndRefresh(ovnProviderVO);
        logger.info("Success create OVN Network Service Provider");
    }

    @Override
    public void beforeCreateL2Network(APICreateL2NetworkMsg msg) throws NetworkException {
    }

    @Override
    public void afterCreateL2Network(L2NetworkInventory l2Network) {
        // Only OvnDpdk L2 networks are linked to the OVN provider; other vSwitch types return
        // without any database write.
        if (!l2Network.getvSwitchType().equals("OvnDpdk")) {
            return;
        }

        // The reference row links the new L2 network to the OVN provider whose uuid was stored by
        // prepareDbInitialValue.
        NetworkServiceProviderL2NetworkRefVO ref = new NetworkServiceProviderL2NetworkRefVO();
        ref.setL2NetworkUuid(l2Network.getUuid());
        ref.setNetworkServiceProviderUuid(ovnProviderVO.getUuid());
        dbf.persist(ref);

        logger.debug(String.format("successfully attach ovn network service provider[uuid:%s] to the L2 network[uuid:%s, name:%s]",
                ovnProviderVO.getUuid(), l2Network.getUuid(), l2Network.getName()));
    }

    @Override
    public List<L3NetworkInventory> filterAttachableL3Network(VmInstanceInventory vm, List<L3NetworkInventory> l3s) {
        // The L3 networks of the VM's current NICs are collected here and then used to find which
        // controller, if any, the VM already uses.
        List<String> l3Uuids = vm.getVmNics().stream().map(VmNicInventory::getL3NetworkUuid).collect(Collectors.toList());
        // An empty candidate list is returned unchanged.
        if (l3s.isEmpty()) {
            return l3s;
        }

        // When no nic of the vm is under a controller, just return new L3s that are not under any controller or whose controller is attached to the vm's host
        List<L3NetworkInventory> ret = new ArrayList<>();
        // Remains null when none of the VM's NICs is on a controller-backed L3 network.
        String sdncontrollerUuid = null;

        // get the controller uuid of the l3 networks the vm's nics are on
        for (String l3Uuid : l3Uuids) {
            // The first NIC network that has a controller decides; the NICs after it are not
            // checked.
            sdncontrollerUuid = L3NetworkHelper.getSdnControllerUuidFromL3Uuid(l3Uuid);
            if (sdncontrollerUuid != null) {
                break;
            }
        }

        if (sdncontrollerUuid == null) {
            for (L3NetworkInventory l3 : l3s) {
                String newControllerUuid = L3NetworkHelper.getSdnControllerUuidFromL3Uuid(l3.getUuid());
                if (newControllerUuid == null) {
                    ret.add(l3);
                    continue;
                }

                // A controller-backed L3 is offered only if that controller has a reference row
                // for the VM's current host. Example: candidate L3 on controller C, VM on host h1;
                // it is kept only when a (C, h1) row exists.
                if (Q.New(SdnControllerHostRefVO.class).eq(SdnControllerHostRefVO_.sdnControllerUuid, newControllerUuid)
                        .eq(SdnControllerHostRefVO_.hostUuid, vm.getHostUuid()).isExists()) {
                    ret.add(l3);
                }
            }

            return ret;
        }

        // The VM already uses controller S, so the candidates kept are L3s with no controller and
        // L3s on S. An L3 on any other controller is dropped, and no host check is made on this
        // path.
        for (L3NetworkInventory l3 : l3s) {
            String controllerUuid = L3NetworkHelper.getSdnControllerUuidFromL3Uuid(l3.getUuid());
            if (controllerUuid != null && !controllerUuid.equals(sdncontrollerUuid)) {
                continue;
            }

            ret.add(l3);
        }

        return ret;
    }

    private void initValidateExtension() {
        // Huge page count must lie between 1024 and 16384, both ends included. Example: 2048
        // passes, while 512 and 32768 raise GlobalConfigException.
        ResourceConfig ovnOvsDpdkHugePageNumConfig = rcf.getResourceConfig(OvnControllerGlobalConfig.OVN_OVS_DPDK_HUGEPAGE_NUM.getIdentity());
        ovnOvsDpdkHugePageNumConfig.installValidatorExtension(new ResourceConfigValidatorExtensionPoint() {
            @Override
            public void validateResourceConfig(String resourceUuid, String oldValue, String newValue) throws GlobalConfigException {
                if (1024 <= Integer.parseInt(newValue) && Integer.parseInt(newValue) <= 16384) {
                    return;
                }
                throw new GlobalConfigException(String.format("%s: Unreasonable huge page memory value, not in (%s, %s)",
                        OvnControllerGlobalConfig.OVN_OVS_DPDK_HUGEPAGE_NUM.getCanonicalName(), 1024, 16384));
            }
        });

        ResourceConfig ovnOvsDpdkLcoresConfig = rcf.getResourceConfig(OvnControllerGlobalConfig.OVN_OVS_DPDK_LCORES.getIdentity());
        ovnOvsDpdkLcoresConfig.installValidatorExtension(new ResourceConfigValidatorExtensionPoint() {
            @Override
            public void validateResourceConfig(String resourceUuid, String oldValue, String newValue) throws GlobalConfigException {
                // A null or empty lcores value is accepted and means no list is set.
                if (newValue == null || newValue.isEmpty()) {
                    return;
                }

                // Whitespace is removed before splitting, so "0, 2 ,4" becomes "0,2,4" and splits
                // into three tokens that all match digits and pass.
                newValue = newValue.replaceAll("\\s+", "");
                String[] lcores = newValue.split(",");
                // Input made only of commas, such as ",,", leaves no tokens after the split, and
                // this empty-list error is raised.
                if (lcores.length == 0) {
                    throw new GlobalConfigException(String.format("%s: Invalid lcores value, should not be empty",
                            OvnControllerGlobalConfig.OVN_OVS_DPDK_LCORES.getCanonicalName()));
                }

                for (String lcore : lcores) {
                    // Each token must be digits only, so "1-3" or "a" is rejected; the values
                    // themselves are not range-checked.
                    if (!lcore.matches("\\d+")) {
                        throw new GlobalConfigException(String.format("%s: Invalid lcores value, should be a comma separated list of integers",
                                OvnControllerGlobalConfig.OVN_OVS_DPDK_LCORES.getCanonicalName()));
                    }
                }
            }
        });

        ResourceConfig ovnOvsDpdkPmdcoresConfig = rcf.getResourceConfig(OvnControllerGlobalConfig.OVN_OVS_DPDK_PMDCORES.getIdentity());
        ovnOvsDpdkPmdcoresConfig.installValidatorExtension(new ResourceConfigValidatorExtensionPoint() {
            @Override
            public void validateResourceConfig(String resourceUuid, String oldValue, String newValue) throws GlobalConfigException {
                // Same rules as lcores: an empty or null value is allowed, whitespace is stripped,
                // and each comma-separated token must be made only of digits.
                if (newValue == null || newValue.isEmpty()) {
                    return;
                }

                newValue = newValue.replaceAll("\\s+", "");
                String[] pmdcores = newValue.split(",");
                if (pmdcores.length == 0) {
                    throw new GlobalConfigException(String.format("%s: Invalid pmd cores value, should not be empty",
                            OvnControllerGlobalConfig.OVN_OVS_DPDK_PMDCORES.getCanonicalName()));
                }

                for (String pmdcore : pmdcores) {
                    if (!pmdcore.matches("\\d+")) {
                        throw new GlobalConfigException(String.format("%s: Invalid pmd cores value, should be a comma separated list of integers",
                                OvnControllerGlobalConfig.OVN_OVS_DPDK_PMDCORES.getCanonicalName()));
                    }
                }
            }
        });

        ResourceConfig ovnOvsDpdkNicRxQueueNumConfig = rcf.getResourceConfig(OvnControllerGlobalConfig.OVN_OVS_DPDK_NIC_RX_QUEUE_NUM.getIdentity());
        ovnOvsDpdkNicRxQueueNumConfig.installValidatorExtension(new ResourceConfigValidatorExtensionPoint() {
            @Override
            public void validateResourceConfig(String resourceUuid, String oldValue, String newValue) throws GlobalConfigException {
                // Rx queue count must lie between 1 and 2048, both ends included. Example: 4
                // passes and 0 is rejected.
                if (1 <= Integer.parseInt(newValue) && Integer.parseInt(newValue) <= 2048) {
                    return;
                }
                throw new GlobalConfigException(String.format("%s: Unreasonable nic rx queue number value, not in (%s, %s)",
                        OvnControllerGlobalConfig.OVN_OVS_DPDK_NIC_RX_QUEUE_NUM.getCanonicalName(), 1, 2048));
            }
        });

        ResourceConfig ovnOvsDpdkNicRxQueueDescNumConfig = rcf.getResourceConfig(OvnControllerGlobalConfig.OVN_OVS_DPDK_NIC_RX_QUEUE_DESC_NUM.getIdentity());
        ovnOvsDpdkNicRxQueueDescNumConfig.installValidatorExtension(new ResourceConfigValidatorExtensionPoint() {
            @Override
            public void validateResourceConfig(String resourceUuid, String oldValue, String newValue) throws GlobalConfigException {
                // Rx queue descriptor count must lie between 1 and 8192, both ends included.
                // Example: 1024 passes and 9000 is rejected.
                if (1 <= Integer.parseInt(newValue) && Integer.parseInt(newValue) <= 8192) {
                    return;
                }
                throw new GlobalConfigException(String.format("%s: Unreasonable nic rx queue desc number value, not in (%s, %s)",
                        OvnControllerGlobalConfig.OVN_OVS_DPDK_NIC_RX_QUEUE_DESC_NUM.getCanonicalName(), 1, 8192));
            }
        });
    }

    private void initUpdateExtension() {
        // The same five DPDK configs that received validators in initValidateExtension are fetched
        // again here to receive the update listener.
        ResourceConfig lcoresConfig = rcf.getResourceConfig(OvnControllerGlobalConfig.OVN_OVS_DPDK_LCORES.getIdentity());
        ResourceConfig hugePageNumConfig = rcf.getResourceConfig(OvnControllerGlobalConfig.OVN_OVS_DPDK_HUGEPAGE_NUM.getIdentity());
        ResourceConfig ovsDpdkNicRxQueueNumConfig = rcf.getResourceConfig(OvnControllerGlobalConfig.OVN_OVS_DPDK_NIC_RX_QUEUE_NUM.getIdentity());
        ResourceConfig ovsDpdkNicRxQueueDescNumConfig = rcf.getResourceConfig(OvnControllerGlobalConfig.OVN_OVS_DPDK_NIC_RX_QUEUE_DESC_NUM.getIdentity());
        ResourceConfig ovsDpdkPmdcoresConfig = rcf.getResourceConfig(OvnControllerGlobalConfig.OVN_OVS_DPDK_PMDCORES.getIdentity());

        // one listener shared by all ovs dpdk resource configs
        ResourceConfigUpdateExtensionPoint resConfigUpdateExtPoint = new ResourceConfigUpdateExtensionPoint() {
            @Override
            public void updateResourceConfig(ResourceConfig config, String resourceUuid, String resourceType, String oldValue, String newValue) {
                // The listener only logs the resource, its type and the old and new values; it
                // does not push the change to any host.
                logger.debug(String.format("ovs dpdk resource config of resource[uuid:%s, type:%s] changed from %s to %s",
                        resourceUuid, resourceType, oldValue, newValue));
            }
        };

        // A single listener instance is installed on all five configs, so a change to any of them
        // produces the same kind of log line.
        lcoresConfig.installUpdateExtension(resConfigUpdateExtPoint);
        hugePageNumConfig.installUpdateExtension(resConfigUpdateExtPoint);
        ovsDpdkNicRxQueueNumConfig.installUpdateExtension(resConfigUpdateExtPoint);
        ovsDpdkNicRxQueueDescNumConfig.installUpdateExtension(resConfigUpdateExtPoint);
        ovsDpdkPmdcoresConfig.installUpdateExtension(resConfigUpdateExtPoint);
    }
}
