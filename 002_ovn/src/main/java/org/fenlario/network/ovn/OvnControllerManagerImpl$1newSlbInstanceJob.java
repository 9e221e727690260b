/*
 * Builds the ApplianceVmSpec for an Ovn controller VM from the offering, the create message, the
 * account and the management network, then hands it to manager.apvmf.createApplianceVm. The image
 * comes from the offering's image uuid. UEFI images add boot mode and q35 machine type tags, and
 * CPU pinning and SR-IOV tags from the message are copied over. The outcome returns through
 * OvnControllerManagerImpl$1newSlbInstanceJob$1, which completes or fails the completion held
 * here.
 */
package org.fenlario.network.ovn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.fenlario.appliancevm.ApplianceVmNicSpec;
import org.fenlario.appliancevm.ApplianceVmOperator;
import org.fenlario.appliancevm.ApplianceVmSpec;
import org.fenlario.appliancevm.ApplianceVmType;
import org.fenlario.compute.sriov.SriovSystemTags;
import org.fenlario.compute.vm.MevocoVmSystemTags;
import org.fenlario.compute.vm.VmSystemTags;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageBootMode;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.network.l3.L3NetworkInventory;
import org.fenlario.header.vm.VmMachineType;
import org.fenlario.image.ImageSystemTags;
import org.fenlario.network.service.virtualrouter.VirtualRouterGlobalConfig;
import org.fenlario.utils.CollectionDSL;

class OvnControllerManagerImpl$1newSlbInstanceJob {

    final OvnControllerManagerImpl manager;

    private final ReturnValueCompletion completion;

    private final OvnControllerVmOfferingInventory offering;

    private final APICreateOvnControllerVmMsg msg;

    private final L3NetworkInventory mgtNetwork;

    private final String accountUuid;

    OvnControllerManagerImpl$1newSlbInstanceJob(final OvnControllerManagerImpl manager, final ReturnValueCompletion completion, final OvnControllerVmOfferingInventory offering, final APICreateOvnControllerVmMsg msg, final java.lang.String accountUuid, final L3NetworkInventory mgtNetwork){
        this.manager = manager;
        this.completion = completion;
        this.offering = offering;
        this.msg = msg;
        this.accountUuid = accountUuid;
        this.mgtNetwork = mgtNetwork;
    }

    /**
     * The single exit for errors, used by the creation callback's fail step.
     */
    final void failAndReply(ErrorCode err) {
        completion.fail(err);
    }

    /**
     * The result does not come back as a return value; it arrives through the callback passed to
     * createApplianceVm.
     */
    final void create() {
        ImageVO imgvo = manager.dbf.findByUuid(offering.getImageUuid(), ImageVO.class);
        ApplianceVmSpec aspec = new ApplianceVmSpec();
        aspec.setUuid(msg.getResourceUuid());
        aspec.setSyncCreate(false);
        aspec.setTemplate(ImageInventory.valueOf(imgvo));
        // The appliance type is looked up by the name "Ovn".
        aspec.setApplianceVmType(ApplianceVmType.valueOf("Ovn"));
        aspec.setInstanceOffering(offering);
        aspec.setName(msg.getName());
        aspec.setDescription(msg.getDescription());
        aspec.setRequiredZoneUuid(msg.getZoneUuid());
        aspec.setRequiredClusterUuid(msg.getClusterUuid());
        aspec.setRequiredHostUuid(msg.getHostUuid());
        // The SSH user name and port are read from the virtual router global config, so changing
        // those settings also affects these VMs.
        aspec.setSshUsername(VirtualRouterGlobalConfig.SSH_USERNAME.value());
        aspec.setSshPort(VirtualRouterGlobalConfig.SSH_PORT.value(Integer.class));
        aspec.setAccountUuid(accountUuid);
        // Any token other than the UEFI name, null included, makes the check below false and
        // leaves the inherent tags unset.
        String imgBootMode = ImageSystemTags.BOOT_MODE.getTokenByResourceUuid(imgvo.getUuid(),ImageSystemTags.BOOT_MODE_TOKEN);
        if (ImageBootMode.UEFI.toString().equals(imgBootMode)){
            aspec.setInherentSystemTags(Arrays.asList(
                    ImageSystemTags.BOOT_MODE.getTag(imgvo.getUuid()),
                    VmSystemTags.MACHINE_TYPE.instantiateTag(
                            CollectionDSL.map(CollectionDSL.e("vmMachineType", VmMachineType.q35.toString())))));
        }
        if (msg.getSystemTags() != null) {
            List<String> tags = new ArrayList<>();
            // Only CPU pinning and SR-IOV tags are kept, and a tag matching both patterns is added
            // twice; for example, a pinning tag, an SR-IOV tag and an unrelated tag yield a
            // two-element list.
            for (String sysTag : msg.getSystemTags()) {
                if (MevocoVmSystemTags.VM_CPU_PINNING.isMatch(sysTag)) {
                    tags.add(sysTag);
                }
                if (SriovSystemTags.L3_ENABLE_SRIOV.isMatch(sysTag)) {
                    tags.add(sysTag);
                }
            }
            // An empty result leaves the non-inherent tags unset instead of setting an empty list.
            if (!tags.isEmpty()) {
                aspec.setNonInherentSystemTags(tags);
            }
            // The static VIP and IP are parsed from the full tag list, not from the filtered tags.
            aspec.setStaticVip(ApplianceVmOperator.parseStaticVipSystemTag(msg.getSystemTags()));
            aspec.setStaticIp(ApplianceVmOperator.parseStaticIpSystemTag(msg.getSystemTags()));
        }
        ApplianceVmNicSpec mgmtNicSpec = new ApplianceVmNicSpec();
        mgmtNicSpec.setL3NetworkUuid(mgtNetwork.getUuid());
        // The management NIC gets a static IP only when the parsed map has an entry keyed by the
        // management L3 uuid.
        if (aspec.getStaticIp().containsKey(mgtNetwork.getUuid())) {
            mgmtNicSpec.setStaticIp(aspec.getStaticIp().get(mgtNetwork.getUuid()));
        }
        aspec.setManagementNic(mgmtNicSpec);
        // The management network also becomes the default L3 network.
        aspec.setDefaultL3Network(mgtNetwork);
        aspec.putExtensionData("cpuMode", "host-passthrough");
        // The completion is passed both as the callback's backup and as its target, with an empty
        // backups array.
        manager.apvmf.createApplianceVm(aspec, new OvnControllerManagerImpl$1newSlbInstanceJob$1(this, completion, new AsyncBackup[] {}, completion));
    }
}
