/*
 * Builds the appliance VM spec for a new SLB instance from the group's offering and the create
 * request, then hands it to the appliance VM facade. Before creation, the VIP of each of the
 * group's load balancers is flagged as system and its address is pinned as a static IP on the
 * VIP's L3 network. NICs are laid out as the offering's management network, the group's front-end
 * L3 as the public network, and the distinct backend L3s other than the front end.
 * NewSlbInstanceJobCompletion receives the result: it returns the instance inventory on success,
 * or clears the VIP flags and fails through failAndReply.
 */
package org.fenlario.network.service.slb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.appliancevm.ApplianceVmOperator;
import org.fenlario.appliancevm.ApplianceVmSpec;
import org.fenlario.appliancevm.ApplianceVmType;
import org.fenlario.compute.vm.MevocoVmSystemTags;
import org.fenlario.compute.vm.VmSystemTags;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageBootMode;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.network.l3.L3NetworkInventory;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.vm.VmMachineType;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.image.ImageSystemTags;
import org.fenlario.network.service.vip.VipVO;
import org.fenlario.network.service.virtualrouter.VirtualRouterGlobalConfig;
import org.fenlario.network.service.virtualrouter.VirtualRouterOperator;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.utils.network.IPv6Constants;
import org.fenlario.utils.network.NetworkUtils;

/**
 * One-shot job: every value create() needs is fixed in the constructor, and each call builds a new
 * spec and starts its own VM creation.
 */
class NewSlbInstanceJob {
    final SlbManagerImpl manager;
    private final ReturnValueCompletion completion;
    private final SlbOfferingInventory offering;
    private final APICreateSlbInstanceMsg msg;
    private final int agentPort;
    private final String accountUuid;
    private final SlbGroupVO slbGroup;

    NewSlbInstanceJob(SlbManagerImpl manager, ReturnValueCompletion completion, SlbOfferingInventory offering,
                      APICreateSlbInstanceMsg msg, int agentPort, String accountUuid, SlbGroupVO slbGroup) {
        this.manager = manager;
        this.completion = completion;
        this.offering = offering;
        this.msg = msg;
        this.agentPort = agentPort;
        this.accountUuid = accountUuid;
        this.slbGroup = slbGroup;
    }

    /**
     * Called by NewSlbInstanceJobCompletion.fail only after it has cleared the VIP system flags,
     * so the caller's completion sees the error last.
     */
    void failAndReply(ErrorCode err) {
        completion.fail(err);
    }

    void create() {
        // The image comes from the offering, not from the request, and its uuid is also the key
        // for the boot-mode tag lookup below.
        ImageVO imgvo = manager.dbf.findByUuid(offering.getImageUuid(), ImageVO.class);
        ApplianceVmSpec aspec = new ApplianceVmSpec();
        aspec.setUuid(msg.getResourceUuid());
        aspec.setSyncCreate(false);
        aspec.setTemplate(ImageInventory.valueOf(imgvo));
        // The type string "SLB" matches the appliance VM type that upgradeSlbInstance writes onto
        // converted virtual routers.
        aspec.setApplianceVmType(ApplianceVmType.valueOf("SLB"));
        aspec.setInstanceOffering(offering);
        aspec.setName(msg.getName());
        aspec.setDescription(msg.getDescription());
        aspec.setRequiredZoneUuid(msg.getZoneUuid());
        aspec.setRequiredClusterUuid(msg.getClusterUuid());
        aspec.setRequiredHostUuid(msg.getHostUuid());
        aspec.setSshUsername(VirtualRouterGlobalConfig.SSH_USERNAME.value());
        aspec.setSshPort(VirtualRouterGlobalConfig.SSH_PORT.value(Integer.class));
        aspec.setAgentPort(agentPort);
        aspec.setAccountUuid(accountUuid);
        // The group travels with the spec under the SLB_GROUP key, so code that receives the spec
        // can read the group without another lookup.
        aspec.putExtensionData(SlbConstants.Param.SLB_GROUP.toString(), slbGroup);

        String imgBootMode = ImageSystemTags.BOOT_MODE.getTokenByResourceUuid(imgvo.getUuid(), ImageSystemTags.BOOT_MODE_TOKEN);
        // For UEFI images, the inherent tags copy the image's boot-mode tag and ask for the q35
        // machine type; any other boot mode leaves inherent tags unset.
        if (ImageBootMode.UEFI.toString().equals(imgBootMode)) {
            aspec.setInherentSystemTags(Arrays.asList(
                    ImageSystemTags.BOOT_MODE.getTag(imgvo.getUuid()),
                    VmSystemTags.MACHINE_TYPE.instantiateTag(CollectionDSL.map(CollectionDSL.e("vmMachineType", VmMachineType.q35.toString())))
            ));
        }

        // With no system tags on the request, no static VIP or static IP is parsed, so
        // allStaticIps below starts as an empty map.
        if (msg.getSystemTags() != null) {
            List<String> tags = new ArrayList<>();
            for (String sysTag : msg.getSystemTags()) {
                // Only CPU-pinning tags are forwarded as non-inherent tags; every other request
                // tag is dropped here, though the whole list is still parsed for static VIP and
                // IP.
                if (MevocoVmSystemTags.VM_CPU_PINNING.isMatch(sysTag)) {
                    tags.add(sysTag);
                }
            }
            if (!tags.isEmpty()) {
                aspec.setNonInherentSystemTags(tags);
            }

            aspec.setStaticVip(ApplianceVmOperator.parseStaticVipSystemTag(msg.getSystemTags()));
            aspec.setStaticIp(ApplianceVmOperator.parseStaticIpSystemTag(msg.getSystemTags()));
        }

        Map<String, Map<Integer, String>> allStaticIps = aspec.getStaticIp();
        if (allStaticIps == null) {
            allStaticIps = new HashMap<>();
        }
        for (SlbLoadBalancerVO lb : slbGroup.getLbs()) {
            VipVO vip = manager.dbf.findByUuid(lb.getVipUuid(), VipVO.class);
            // Any address that is not IPv4 is recorded under the IPv6 key.
            Integer ipVersion = IPv6Constants.IPv6;
            if (NetworkUtils.isIpv4Address(vip.getIp())) {
                ipVersion = IPv6Constants.IPv4;
            }

            allStaticIps.computeIfAbsent(vip.getL3NetworkUuid(), k-> new HashMap<>()).put(ipVersion, vip.getIp());
            // The flag is saved before the VM exists; NewSlbInstanceJobCompletion.fail sets it
            // back to false for the same VIPs.
            vip.setSystem(true);
            manager.dbf.update(vip);
        }
        aspec.setStaticIp(allStaticIps);


        String frontL3NetworkUuid = SlbGroupOperator.getFrontEndL3Uuid(slbGroup);
        List<String> backendL3Uuids = SlbGroupOperator.getBackendL3Uuids(slbGroup);
        // Dedup must come before remove, because List.remove drops only the first match. Example:
        // backends [B, A, B] with front end A become [B, A], then [B].
        backendL3Uuids = backendL3Uuids.stream().distinct().collect(Collectors.toList());
        backendL3Uuids.remove(frontL3NetworkUuid);

        List<L3NetworkInventory> backendL3Invs = new ArrayList<>();
        // An empty list skips the query, and the empty inventory list is passed on below.
        if (!backendL3Uuids.isEmpty()) {
            backendL3Invs = L3NetworkInventory.valueOf(Q.New(L3NetworkVO.class)
                    .in(ResourceVO_.uuid, backendL3Uuids)
                    .list());
        }

        L3NetworkInventory mgmtNw = L3NetworkInventory.valueOf(manager.dbf.findByUuid(offering.getManagementNetworkUuid(), L3NetworkVO.class));
        L3NetworkInventory pnw = L3NetworkInventory.valueOf(manager.dbf.findByUuid(frontL3NetworkUuid, L3NetworkVO.class));
        // The management network, the front end as public network, and the backend L3s become the
        // NIC specs of the appliance VM.
        VirtualRouterOperator.addVirtualRouterVmNicSpec(aspec, mgmtNw, pnw, backendL3Invs, new ArrayList<>(), false, false);
        // The same completion is passed as both backup and target; its result arrives through
        // NewSlbInstanceJobCompletion.
        manager.apvmf.createApplianceVm(aspec, new NewSlbInstanceJobCompletion(this, completion, completion, slbGroup));
    }
}
