/*
 * Runs an appliance VM for an OVN controller by supplying the workflow flows that the base
 * appliance VM runs at each lifecycle stage. Creation sets a never-stop HA tag on the VM and then
 * runs the OVN start flow, while start and reboot run only the OVN start flow. Stop, destroy,
 * migrate and bootstrap add no flows of their own. The NIC hooks report success at once, and
 * messages go straight to the base class.
 */
package org.fenlario.network.ovn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.appliancevm.ApplianceVmBase;
import org.fenlario.core.cloudbus.MessageSafe;
import org.fenlario.ha.HaSystemTags;
import org.fenlario.ha.VmHaLevel;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HypervisorType;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class OvnControllerVm extends ApplianceVmBase {
    private static final CLogger logger = Utils.getLogger(OvnControllerVm.class);

    @Autowired
    private OvnControllerVmFactory ovnf;

    public OvnControllerVm(OvnControllerVmInstanceVO vo) {
        super(vo);
    }

    @Override
    protected OvnControllerVmInstanceVO getSelf() {
        // Casts the base class's stored VO, so it throws ClassCastException if this object was
        // built from a plain VmInstanceVO row.
        return (OvnControllerVmInstanceVO) self;
    }

    public OvnControllerVm(VmInstanceVO vo) {
        super(vo);
    }

    protected OvnControllerVmInstanceInventory getSelfInv() {
        return OvnControllerVmInstanceInventory.valueOf(getSelf());
    }

    /**
     * Returns a new empty list on every call, whatever vrUuid is given.
     */
    public List<String> getSnatL3NetworkOnRouter(String vrUuid) {
        return new ArrayList<>();
    }

    @Override
    public void detachNetworkService(String vrUuid, String networkServiceType, String l3NetworkUuid) {

    }

    @Override
    public void attachNetworkService(String vrUuid, String networkServiceType, String l3NetworkUuid) {

    }

    @Override
    protected java.util.List<Flow> createBootstrapFlows(HypervisorType hvType) {
        // An empty list means no bootstrap flows are added for any hypervisor type.
        List<Flow> flows = new ArrayList<>();
        return flows;
    }

    /**
     * Builds a new list on each call, so a caller can add to it without changing what create,
     * start or reboot get.
     */
    List<Flow> getOvnControllerVmPostStartFlows() {
        List<Flow> flows = new ArrayList<>();

        flows.add(new OvnControllerVmStartOvnFlow());
        return flows;
    }

    private Flow getSetHaLevelFlow() {
        // As a NoRollbackFlow, the HA tag it creates is kept even if a later flow in the same
        // chain fails.
        return new NoRollbackFlow() {
            String __name__ = "set-ha-level";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                // The spec is read from the flow data map under the VmInstanceSpec key, which the
                // chain must have put there before this flow runs.
                VmInstanceSpec spec = (VmInstanceSpec) data.get(VmInstanceConstant.Params.VmInstanceSpec.toString());

                // The VM is loaded again by the UUID in the flow's spec, and the row must be an
                // OvnControllerVmInstanceVO.
                OvnControllerVmInstanceInventory ovn = OvnControllerVmInstanceInventory.valueOf(dbf.findByUuid(
                        spec.getVmInventory().getUuid(), OvnControllerVmInstanceVO.class));
                SystemTagCreator creator = HaSystemTags.HA.newSystemTagCreator(ovn.getUuid());
                // Marked inherent so the HA tag counts as part of the VM rather than a user-added
                // tag.
                creator.inherent = true;
                creator.setTagByTokens(CollectionDSL.map(
                        CollectionDSL.e(HaSystemTags.HA_TOKEN, VmHaLevel.NeverStop.toString())));
                creator.create();
                // Calls next only after the tag is created, so a failure in create() stops the
                // chain before the OVN start flow.
                trigger.next();
            }
        };
    }

    @Override
    protected java.util.List<Flow> getPostCreateFlows() {
        List<Flow> flows = new ArrayList<>();
        // The HA flow goes first, so the VM has its NeverStop level before the OVN start flow
        // runs.
        flows.add(getSetHaLevelFlow());
        flows.addAll(getOvnControllerVmPostStartFlows());
        return flows;
    }

    @Override
    protected java.util.List<Flow> getPostStartFlows() {
        return getOvnControllerVmPostStartFlows();

    }

    @Override
    protected java.util.List<Flow> getPostStopFlows() {
        // Stop, destroy and migrate each return a new empty list, so no OVN-specific steps follow
        // those operations.
        return new ArrayList<>();
    }

    @Override
    protected java.util.List<Flow> getPostRebootFlows() {
        return getOvnControllerVmPostStartFlows();
    }

    @Override
    protected java.util.List<Flow> getPostDestroyFlows() {
        return new ArrayList<>();
    }

    @Override
    protected java.util.List<Flow> getPostMigrateFlows() {
        return new ArrayList<>();
    }

    @Override
    @AsyncSafe
    protected void afterAttachNic(VmNicInventory nicInventory, Completion completion) {
        // Treats a plain attach as one that also applies to the backend.
        afterAttachNic(nicInventory, true, completion);
    }

    @Override
    @AsyncSafe
    protected void afterAttachNic(VmNicInventory nicInventory, boolean applyToBackend, Completion completion) {
        // Reports success at once, whatever applyToBackend is, so the attach finishes without any
        // OVN work.
        completion.success();
    }

    @Override
    @AsyncSafe
    protected void afterDetachNic(VmNicInventory nicInventory, boolean isRollback, Completion completion) {
        // Detach and pre-detach hooks also succeed at once, including on rollback.
        completion.success();
    }

    @Override
    @AsyncSafe
    protected void beforeDetachNic(VmNicInventory nicInventory, Completion completion) {
        completion.success();
    }

    @Override
    @MessageSafe
    protected void handleLocalMessage(final Message msg) {
        // Every local message is passed to the base class unchanged, and the same holds for API
        // messages below.
        super.handleLocalMessage(msg);
    }

    @Override
    @MessageSafe
    protected void handleApiMessage(final APIMessage msg) {
        super.handleApiMessage(msg);
    }
}
