/*
 * Plugs the OVN controller appliance VM into the appliance VM and VM instantiation flows. As a
 * subtype factory it reports the "Ovn" type, stores a subtype row built from the base appliance
 * VO, loads and wraps that row by uuid, and deletes it by primary key on removal. As a
 * pre-instantiate extension it adds a sync-ports system tag to newly created VMs that have an OVN
 * controller row. All other hooks, including release, complete at once.
 */
package org.fenlario.network.ovn;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.appliancevm.ApplianceVm;
import org.fenlario.appliancevm.ApplianceVmSpec;
import org.fenlario.appliancevm.ApplianceVmSubTypeFactory;
import org.fenlario.appliancevm.ApplianceVmType;
import org.fenlario.appliancevm.ApplianceVmVO;
import org.fenlario.appliancevm.kvm.KvmApplianceVmSubTypeFactory;
import org.fenlario.compute.vm.VmSystemTags;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.PreVmInstantiateResourceExtensionPoint;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmInstantiateResourceException;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.resourceconfig.ResourceConfigFacade;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

// appliancevm sub type factory
public class OvnControllerVmFactory implements KvmApplianceVmSubTypeFactory, ApplianceVmSubTypeFactory, PreVmInstantiateResourceExtensionPoint {
    private static final CLogger logger = Utils.getLogger(OvnControllerVmFactory.class);

    /**
     * Shared by every factory instance; its "Ovn" name matches the parent type declared on the OVN
     * controller inventory.
     */
    public static ApplianceVmType applianceVmType = new ApplianceVmType("Ovn");

    @Autowired
    DatabaseFacade dbf;
    @Autowired
    ResourceConfigFacade rcf;
    @Autowired
    EventFacade evtf;

    @Override
    public ApplianceVmType getApplianceVmType() {
        return applianceVmType;
    }

    @Override
    public ApplianceVm getSubApplianceVm(ApplianceVmVO apvm) {
        // Looks up the subtype row under the base appliance VM's uuid, so this only finds rows
        // that persistApplianceVm stored for that same VM.
        OvnControllerVmInstanceVO ovn = dbf.findByUuid(apvm.getUuid(), OvnControllerVmInstanceVO.class);
        return new OvnControllerVm(ovn);
    }

    @Override
    public ApplianceVmVO persistApplianceVm(ApplianceVmSpec spec, ApplianceVmVO apvm) {
        // The subtype VO is built from the base appliance VO and returned in its place, so the
        // caller carries on with the subtype entity.
        OvnControllerVmInstanceVO ovnVmInstanceVO = new OvnControllerVmInstanceVO(apvm);
        dbf.getEntityManager().persist(ovnVmInstanceVO);
        return ovnVmInstanceVO;
    }

    @Override
    public void removeApplianceVm(ApplianceVmSpec spec, ApplianceVmVO apvm) {
        dbf.removeByPrimaryKey(apvm.getUuid(), OvnControllerVmInstanceVO.class);
    }

    @Override
    public void createHypervisorBasedConfigurations(VmInstanceSpec spec) {
    }

    @Override
    public void preBeforeInstantiateVmResource(VmInstanceSpec spec) throws VmInstantiateResourceException {

    }

    @AsyncSafe
    @Override
    public void preInstantiateVmResource(VmInstanceSpec spec, Completion completion) {
        // Only a fresh creation is tagged; start, reboot and any other operation complete without
        // touching tags.
        if (spec.getCurrentVmOperation() != VmInstanceConstant.VmOperation.NewCreate) {
            completion.success();
            return;
        }

        {
            // a newly created OVN controller VM gets a tag to sync its ports
            VmInstanceInventory vm = spec.getVmInventory();

            // This hook runs for every VM being instantiated, so VMs without an OVN controller row
            // are skipped here and left untagged.
            if (!Q.New(OvnControllerVmInstanceVO.class).eq(ResourceVO_.uuid, vm.getUuid()).isExists()) {
                completion.success();
                return;
            }

            SystemTagCreator creator = VmSystemTags.SYNC_PORTS.newSystemTagCreator(vm.getUuid());
            creator.recreate = true;
            // The tag's token is the VM's own uuid, so the sync-ports tag names the VM it is
            // attached to; recreate is set before creation.
            creator.setTagByTokens(CollectionDSL.map(
                    CollectionDSL.e(VmSystemTags.SYNC_PORTS_TOKEN, vm.getUuid())
            ));
            creator.create();
        }

        {
            completion.success();
        }
    }

    @AsyncSafe
    @Override
    public void preReleaseVmResource(VmInstanceSpec spec, Completion completion) {
        // Nothing is allocated for this subtype before instantiation, so release has nothing to
        // undo.
        completion.success();
    }
}
