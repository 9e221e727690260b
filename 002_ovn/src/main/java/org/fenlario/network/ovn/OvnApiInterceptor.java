/*
 * Checks and adjusts OVN-related API messages before they run. getMessageClassToIntercept names
 * the intercepted types, and intercept dispatches each message by instanceof to an overloaded
 * validate, then returns that same message. Each validate returns, fills defaults into the
 * message, or throws ApiMessageInterceptionException to refuse the call. Several checks first
 * confirm an OVN case, either SDN vendor type Ovn or vSwitchType OvnDpdk, and return early
 * otherwise, reading state through dbf and Q. The SDN host checks share
 * validateSdnHostPhysicalNic, and the L3 attach check delegates to OvnControllerManagerImpl.
 */
package org.fenlario.network.ovn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.host.APIDeleteHostMsg;
import org.fenlario.header.host.HostHugepageExtensionPoint;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.host.NetworkInterfaceType;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.network.l2.APICreateL2NetworkMsg;
import org.fenlario.header.network.l2.L2NetworkAO_;
import org.fenlario.header.network.l2.L2NetworkClusterRefVO;
import org.fenlario.header.network.l2.L2NetworkClusterRefVO_;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.network.l3.APICreateL3NetworkMsg;
import org.fenlario.header.network.l3.L3NetworkCategory;
import org.fenlario.header.network.l3.L3NetworkInventory;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.network.service.APIAttachNetworkServiceToL3NetworkMsg;
import org.fenlario.header.network.service.NetworkServiceProviderVO;
import org.fenlario.header.network.service.NetworkServiceProviderVO_;
import org.fenlario.header.vm.APIAttachL3NetworkToVmMsg;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO_;
import org.fenlario.network.l2.L2NetworkSystemTags;
import org.fenlario.network.l2.vxlan.vtep.VtepVO;
import org.fenlario.network.l2.vxlan.vtep.VtepVO_;
import org.fenlario.network.l3.L3NetworkHelper;
import org.fenlario.network.securitygroup.APICreateSecurityGroupMsg;
import org.fenlario.network.securitygroup.SecurityGroupSystemTags;
import org.fenlario.pciDevice.virtual.PciDeviceVirtStatus;
import org.fenlario.sdnController.header.APIAddSdnControllerMsg;
import org.fenlario.sdnController.header.APIRemoveSdnControllerMsg;
import org.fenlario.sdnController.header.APISdnControllerAddHostMsg;
import org.fenlario.sdnController.header.APISdnControllerChangeHostMsg;
import org.fenlario.sdnController.header.SdnControllerMessage;
import org.fenlario.sdnController.header.SdnControllerVO;
import org.fenlario.sdnController.header.SdnControllerVO_;

import static org.fenlario.core.Platform.argerr;

public class OvnApiInterceptor implements ApiMessageInterceptor, GlobalApiMessageInterceptor {
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    CloudBus bus;
    @Autowired
    private PluginRegistry pluginRgty;
    @Autowired
    private OvnControllerManagerImpl ovnManager;

    /**
     * Each of the twelve classes listed here has its own branch in intercept, so adding a class
     * here without a matching branch lets that message pass unchecked.
     */
    @Override
    public List<Class> getMessageClassToIntercept() {
        List<Class> ret = new ArrayList<>();
        ret.add(APIAttachL3NetworkToVmMsg.class);
        ret.add(APICreateOvnControllerVmMsg.class);
        ret.add(APICreateOvnControllerOfferingMsg.class);

        ret.add(APISdnControllerAddHostMsg.class);
        ret.add(APIAddSdnControllerMsg.class);
        ret.add(APIRemoveSdnControllerMsg.class);
        ret.add(APISdnControllerChangeHostMsg.class);

        ret.add(APICreateL2NetworkMsg.class);
        ret.add(APICreateL3NetworkMsg.class);
        ret.add(APIAttachNetworkServiceToL3NetworkMsg.class);
        ret.add(APICreateSecurityGroupMsg.class);
        ret.add(APIDeleteHostMsg.class);
        return ret;
    }

    @Override
    public InterceptorPosition getPosition() {
        return InterceptorPosition.END;
    }

    private void setServiceId(APIMessage msg) {
        if (msg instanceof SdnControllerMessage) {
            SdnControllerMessage smsg = (SdnControllerMessage) msg;
            bus.makeTargetServiceIdByResourceUuid(msg, "Ovn", smsg.getSdnControllerUuid());
        }
    }

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        // The first matching branch wins. Some validate methods change the message in place, and
        // intercept returns that changed object.
        if (msg instanceof APICreateOvnControllerVmMsg) {
            validate((APICreateOvnControllerVmMsg) msg);
        } else if (msg instanceof APICreateOvnControllerOfferingMsg) {
            validate((APICreateOvnControllerOfferingMsg) msg);
        } else if (msg instanceof APIAttachL3NetworkToVmMsg) {
            validate((APIAttachL3NetworkToVmMsg) msg);
        } else if (msg instanceof APISdnControllerAddHostMsg) {
            validate((APISdnControllerAddHostMsg) msg);
        } else if (msg instanceof APIAddSdnControllerMsg) {
            validate((APIAddSdnControllerMsg) msg);
        } else if (msg instanceof APIRemoveSdnControllerMsg) {
            validate((APIRemoveSdnControllerMsg) msg);
        } else if (msg instanceof APISdnControllerChangeHostMsg) {
            validate((APISdnControllerChangeHostMsg) msg);
        } else if (msg instanceof APICreateL2NetworkMsg) {
            validate((APICreateL2NetworkMsg) msg);
        } else if (msg instanceof APIAttachNetworkServiceToL3NetworkMsg) {
            validate((APIAttachNetworkServiceToL3NetworkMsg) msg);
        } else if (msg instanceof APICreateSecurityGroupMsg) {
            validate((APICreateSecurityGroupMsg) msg);
        } else if (msg instanceof APIDeleteHostMsg) {
            validate((APIDeleteHostMsg) msg);
        } else if (msg instanceof APICreateL3NetworkMsg) {
            validate((APICreateL3NetworkMsg) msg);
        }
        return msg;
    }

    /**
     * Restricts only L3 networks whose L2 network belongs to an SDN controller of vendor Ovn.
     * Among those, only category Private with type L3BasicNetwork returns at the early exit; any
     * other pair, such as Public with L3BasicNetwork, throws.
     */
    private void validate(APICreateL3NetworkMsg msg) {
        String sdnControllerUuid = L3NetworkHelper.getSdnControllerUuidFromL2Uuid(msg.getL2NetworkUuid());
        // With no controller uuid for the L2 network, the message passes unchecked.
        if (sdnControllerUuid == null) {
            return;
        }
        SdnControllerVO sdnControllerVO = dbf.findByUuid(sdnControllerUuid, SdnControllerVO.class);
        if (!sdnControllerVO.getVendorType().equals("Ovn")) {
            return;
        }

        if (msg.getCategory().equals(L3NetworkCategory.Private.toString()) &&
                msg.getType().equals("L3BasicNetwork")) {
            return;
        }

        throw new ApiMessageInterceptionException(argerr("can not create l3 network" +
                "because ovn does not support l3[type:%s, category:%s]", msg.getType(), msg.getCategory()));
    }

    /**
     * Counts OVN controller VMs whose hostUuid is the host being deleted. Any count above zero
     * refuses the deletion; with two such VMs the message reads that there are 2 ovn controller
     * instances on the host.
     */
    private void validate(APIDeleteHostMsg msg) {
        long count = Q.New(OvnControllerVmInstanceVO.class)
                .eq(VmInstanceAO_.hostUuid, msg.getHostUuid())
                .count();
        if (count > 0) {
            throw new ApiMessageInterceptionException(argerr("can not delete host" +
                    "because there are %d ovn controller instances on the host", count));
        }
    }

    /**
     * Only security groups of vSwitchType OvnDpdk need an OVN controller. The null test comes
     * first, so a missing type returns before equals is called.
     */
    private void validate(APICreateSecurityGroupMsg msg) {
        if (msg.getvSwitchType() == null || !msg.getvSwitchType().equals("OvnDpdk")) {
            return;
        }

        String ovnControllerUuid = null;
        if (msg.getSystemTags() != null) {
            // If several system tags match, the token of the last one wins.
            for (String systag : msg.getSystemTags()) {
                if (SecurityGroupSystemTags.SDN_CONTROLLER_UUID.isMatch(systag)) {
                    ovnControllerUuid = SecurityGroupSystemTags.SDN_CONTROLLER_UUID.getTokenByTag(systag,
                            SecurityGroupSystemTags.SDN_CONTROLLER_UUID_TOKEN);
                }
            }
        }
        if (ovnControllerUuid == null) {
            throw new ApiMessageInterceptionException(argerr("can not create security group " +
                    "because ovn controller is specified"));
        }

        // The tagged uuid must name a controller whose vendor type is Ovn, so a controller of
        // another vendor is reported as not found.
        SdnControllerVO ovnController = Q.New(SdnControllerVO.class).eq(ResourceVO_.uuid, ovnControllerUuid)
                .eq(SdnControllerVO_.vendorType, "Ovn").find();
        if (ovnController == null) {
            throw new ApiMessageInterceptionException(argerr("can not create security group because " +
                    "ovn controller[uuid:%s, type: %s] is not found", ovnControllerUuid, "Ovn"));
        }
    }

    /**
     * Looks up the provider type for each requested provider uuid. A non-OvnDpdk network rejects
     * any Ovn provider, and an OvnDpdk network rejects any non-Ovn provider. For an OvnDpdk
     * network asking for providers of types Ovn and X, the second lookup throws naming X.
     */
    private void validate(APIAttachNetworkServiceToL3NetworkMsg msg) {
        L3NetworkVO l3Vo = dbf.findByUuid(msg.getL3NetworkUuid(), L3NetworkVO.class);
        // The L2 network is reached through the L3 network's l2NetworkUuid, and its vSwitchType
        // decides which of the two loops below applies.
        L2NetworkVO l2Vo = dbf.findByUuid(l3Vo.getL2NetworkUuid(), L2NetworkVO.class);

        if (!l2Vo.getvSwitchType().equals("OvnDpdk")) {
            // Only the map keys, the provider uuids, are inspected; the service lists in the
            // values are not read here.
            for (Map.Entry<String, List<String>> entry : msg.getNetworkServices().entrySet()) {
                String serviceType = Q.New(NetworkServiceProviderVO.class)
                        .select(NetworkServiceProviderVO_.type)
                        .eq(NetworkServiceProviderVO_.uuid, entry.getKey()).findValue();
                if (serviceType.equals("Ovn")) {
                    throw new ApiMessageInterceptionException(argerr("can not attach ovn network service to" +
                            " network with vSwitchType[%s]", l2Vo.getvSwitchType()));
                }
            }
        } else {
            for (Map.Entry<String, List<String>> entry : msg.getNetworkServices().entrySet()) {
                String serviceType = Q.New(NetworkServiceProviderVO.class)
                        .select(NetworkServiceProviderVO_.type)
                        .eq(NetworkServiceProviderVO_.uuid, entry.getKey()).findValue();
                if (!serviceType.equals("Ovn")) {
                    throw new ApiMessageInterceptionException(argerr("can not attach network service[%s] to ovn network",
                            serviceType));
                }
            }
        }
    }

    /**
     * An OvnDpdk L2 network must carry the SDN controller uuid system tag, and other switch types
     * pass. A null tag list is walked as an empty one, so it ends in the missing-uuid error.
     */
    private void validate(APICreateL2NetworkMsg msg) {
        if (!msg.getvSwitchType().equals("OvnDpdk")) {
            return;
        }

        String sdnControllerUuid = null;
        for (String systag : msg.getSystemTags() == null ? new ArrayList<String>() : msg.getSystemTags()) {
            if (L2NetworkSystemTags.L2_NETWORK_SDN_CONTROLLER_UUID.isMatch(systag)) {
                // When several tags match, the token of the last one is kept.
                sdnControllerUuid = L2NetworkSystemTags.L2_NETWORK_SDN_CONTROLLER_UUID.getTokenByTag(systag,
                        L2NetworkSystemTags.L2_NETWORK_SDN_CONTROLLER_UUID_TOKEN);
            }
        }

        if (sdnControllerUuid == null) {
            throw new ApiMessageInterceptionException(argerr("can not create sdn l2 network, because " +
                    "it doesn't have sdn controller uuid"));
        }
    }

    /**
     * Only Ovn controllers get defaults. A null system tag list becomes an empty list, and a
     * missing user name or password gets a fixed default, so later handling sees non-null values.
     */
    private void validate(APIAddSdnControllerMsg msg) {
        if (!msg.getVendorType().equals("Ovn")) {
            return;
        }

        if (msg.getSystemTags() == null) {
            msg.setSystemTags(new ArrayList<>());
        }

        if (msg.getUserName() == null) {
            msg.setUserName("zstack");
        }

        if (msg.getPassword() == null) {
            msg.setPassword("PASSWORD_PLACEHOLDER");
        }
    }

    private void validate(APIRemoveSdnControllerMsg msg) {
    }

    /**
     * Checks that each named NIC on the host is free for OVN use. The NIC must exist on that host,
     * must not be a bond slave or SR-IOV virtualized, and must carry no IP address. When the
     * host's cluster has L2 networks attached, it also must not back a non-OvnDpdk L2 network of
     * that cluster or a VXLAN VTEP on the host. Empty names are skipped, and the first failing NIC
     * refuses the call.
     */
    private void validateSdnHostPhysicalNic(List<String> nicNames, String hostUuid, String bondMode) {
        HostVO hostVO = dbf.findByUuid(hostUuid, HostVO.class);
        // Lists the L2 networks attached to the host's cluster; the L2 and VTEP checks below run
        // only when this list is non-empty.
        List<String> attachedL2Networks = Q.New(L2NetworkClusterRefVO.class)
                .eq(L2NetworkClusterRefVO_.clusterUuid, hostVO.getClusterUuid())
                .select(L2NetworkClusterRefVO_.l2NetworkUuid).listValues();

        for (String nicName : nicNames) {
            if (StringUtils.isEmpty(nicName)) {
                continue;
            }

            HostNetworkInterfaceVO phyNic = Q.New(HostNetworkInterfaceVO.class)
                    .eq(HostNetworkInterfaceVO_.interfaceName, nicName)
                    .eq(HostNetworkInterfaceVO_.hostUuid, hostUuid)
                    .find();
            if (phyNic == null) {
                throw new ApiMessageInterceptionException(argerr("can not add sdn host, because nic[%s] is not found", nicName));
            }

            // A NIC already enslaved to a Linux bond cannot be handed to OVN on its own.
            if (phyNic.getInterfaceType().equals(NetworkInterfaceType.bondingSlave.toString())) {
                throw new ApiMessageInterceptionException(argerr("can not add sdn host, because nic[%s]'s type [%s] is used for linux bond",
                        nicName, phyNic.getInterfaceType()));
            }

            if (phyNic.getVirtStatus().equals(PciDeviceVirtStatus.SRIOV_VIRTUALIZED.toString())) {
                throw new ApiMessageInterceptionException(argerr("can not add sdn host," +
                        " because nic[%s] is in sriov virtualized state", nicName));
            }

            if (!StringUtils.isEmpty(phyNic.getIpAddresses())) {
                throw new ApiMessageInterceptionException(argerr("can not add sdn host," +
                        " because nic[%s] has Ip address[%s]", nicName, phyNic.getIpAddresses()));
            }

            // With no L2 network attached to the cluster, both the L2 lookup and the VTEP lookup
            // are skipped, so the in clause always gets a non-empty uuid list.
            if (!attachedL2Networks.isEmpty()) {
                // L2 networks of type OvnDpdk on this NIC are allowed; only the first other
                // network's name is fetched, for the error text.
                String l2Name = Q.New(L2NetworkVO.class)
                        .eq(L2NetworkAO_.physicalInterface, nicName)
                        .notEq(L2NetworkAO_.vSwitchType, "OvnDpdk")
                        .in(ResourceVO_.uuid, attachedL2Networks)
                        .select(L2NetworkAO_.name).limit(1).findValue();
                if (l2Name != null) {
                    throw new ApiMessageInterceptionException(argerr("can not add sdn host," +
                            " because nic[%s] has been attached to l2 network[name:%s]", nicName, l2Name));
                }

                if (Q.New(VtepVO.class).eq(VtepVO_.hostUuid, hostUuid)
                        .eq(VtepVO_.physicalInterface, nicName).isExists()) {
                    throw new ApiMessageInterceptionException(argerr("can not add sdn host," +
                            " because nic[%s] is used for vxlan vtep interface", nicName));
                }
            }
        }

        // Bond mode matters only for two or more NICs. For NICs eth0 and eth1 with mode balance-rr
        // the call is refused, while a single NIC with any mode, or a null mode, passes.
        if (nicNames.size() > 1 && bondMode != null) {
            if (!bondMode.equals("active-backup")
                    && !bondMode.equals("balance-slb")
                    && !bondMode.equals("balance-tcp")) {
                throw new ApiMessageInterceptionException(argerr("can not add sdn host," +
                        " because bond mode[%s] is not supported by ovn", bondMode));
            }
        }
    }

    /**
     * For an Ovn controller, the host must be a KVM host, have a VTEP IP and a netmask, pass the
     * NIC checks, and be accepted by the hugepage extensions. Checks run in that order, so the
     * first failure decides the error. Controllers of other vendors skip all of them.
     */
    private void validate(APISdnControllerAddHostMsg msg) {
        SdnControllerVO sdnControllerVO = dbf.findByUuid(msg.getSdnControllerUuid(), SdnControllerVO.class);
        if (!sdnControllerVO.getVendorType().equals("Ovn")) {
            return;
        }

        HostVO hostVO = Q.New(HostVO.class).eq(ResourceVO_.uuid, msg.getHostUuid()).find();
        if (!hostVO.getHypervisorType().equals("KVM")) {
            throw new ApiMessageInterceptionException(argerr("can not add sdn host, because" +
                    " only kvm host support ovs dpdk"));
        }

        if (StringUtils.isEmpty(msg.getVtepIp())) {
            throw new ApiMessageInterceptionException(argerr("can not add sdn host, because vtepip is not set"));
        }

        if (StringUtils.isEmpty(msg.getNetmask())) {
            throw new ApiMessageInterceptionException(argerr("can not add sdn host, because netmask is not set"));
        }

        validateSdnHostPhysicalNic(msg.getNicNames(), msg.getHostUuid(), msg.getBondMode());
        // every hugepage extension must accept the host
        for (HostHugepageExtensionPoint extp : pluginRgty.getExtensionList(HostHugepageExtensionPoint.class)) {
            // A fresh HostInventory is built from hostVO for each extension. With no extension
            // registered the loop never runs and the host passes.
            if (!extp.checkHugepageSupport(HostInventory.valueOf(hostVO))) {
                throw new ApiMessageInterceptionException(argerr("the host[uuid:%s] which in cluster[uuid:%s]" +
                        " does not enable hugepage, it is not allowed to add to sdn controller",
                        msg.getHostUuid(), hostVO.getClusterUuid()));
            }
        }
    }

    /**
     * For an Ovn controller the NIC checks run only when the message names NICs, so a change that
     * leaves NICs out skips them entirely.
     */
    private void validate(APISdnControllerChangeHostMsg msg) {
        SdnControllerVO sdnControllerVO = dbf.findByUuid(msg.getSdnControllerUuid(), SdnControllerVO.class);
        if (!sdnControllerVO.getVendorType().equals("Ovn")) {
            return;
        }

        if (msg.getNicNames() != null) {
            validateSdnHostPhysicalNic(msg.getNicNames(), msg.getHostUuid(), msg.getBondMode());
        }
    }

    /**
     * Forces the offering type to Ovn whatever the caller sent, so this message is never refused
     * here.
     */
    private void validate(APICreateOvnControllerOfferingMsg msg) {
        msg.setType("Ovn");
    }

    /**
     * The instance offering uuid must exist as an OvnControllerVmOfferingVO, so an ordinary
     * instance offering uuid is refused.
     */
    private void validate(APICreateOvnControllerVmMsg msg) {
        if (!dbf.isExist(msg.getInstanceOfferingUuid(), OvnControllerVmOfferingVO.class)) {
            throw new ApiMessageInterceptionException(argerr("can not create ovn controller vm, because instance offering[uuid:%s]" +
                    " is not an ovn controller offering", msg.getInstanceOfferingUuid()));
        }
    }

    /**
     * The rule of OvnControllerManagerImpl.filterAttachableL3Network: the VM's nics stay under one
     * SDN controller, and a VM under none gets an L3 network of a controller only if that controller
     * has the VM's host.
     */
    private void validate(APIAttachL3NetworkToVmMsg msg) {
        VmInstanceInventory vm = VmInstanceInventory.valueOf(dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class));
        L3NetworkInventory l3 = L3NetworkInventory.valueOf(dbf.findByUuid(msg.getL3NetworkUuid(), L3NetworkVO.class));
        // The single L3 network is passed as a one-element list; an empty result means the filter
        // dropped it, and the attach is refused.
        if (ovnManager.filterAttachableL3Network(vm, List.of(l3)).isEmpty()) {
            throw new ApiMessageInterceptionException(argerr("can not attach l3 network[uuid:%s] to vm[uuid:%s], because" +
                    " its sdn controller is not the one of the vm's nics or does not have the vm's host", l3.getUuid(), vm.getUuid()));
        }
    }
}
