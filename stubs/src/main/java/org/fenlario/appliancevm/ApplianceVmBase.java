// Stand-in for the host platform: an appliance VM whose kind adds its own lifecycle flows and nic hooks.
package org.fenlario.appliancevm;

import java.util.List;

import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.host.HypervisorType;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmNicInventory;

public abstract class ApplianceVmBase extends ApplianceVm {
    public ApplianceVmBase(VmInstanceVO vo) {
        super((ApplianceVmVO) vo);
    }

    protected ApplianceVmVO getSelf() {
        return self;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    protected void handleLocalMessage(Message msg) {
        super.handleMessage(msg);
    }

    protected void handleApiMessage(APIMessage msg) {
        super.handleMessage(msg);
    }

    public abstract void attachNetworkService(String vrUuid, String networkServiceType, String l3NetworkUuid);

    public abstract void detachNetworkService(String vrUuid, String networkServiceType, String l3NetworkUuid);

    protected abstract List<Flow> createBootstrapFlows(HypervisorType hvType);

    protected abstract List<Flow> getPostCreateFlows();

    protected abstract List<Flow> getPostStartFlows();

    protected abstract List<Flow> getPostStopFlows();

    protected abstract List<Flow> getPostRebootFlows();

    protected abstract List<Flow> getPostDestroyFlows();

    protected abstract List<Flow> getPostMigrateFlows();

    protected abstract void afterAttachNic(VmNicInventory nicInventory, Completion completion);

    protected abstract void afterAttachNic(VmNicInventory nicInventory, boolean applyToBackend, Completion completion);

    protected abstract void afterDetachNic(VmNicInventory nicInventory, boolean isRollback, Completion completion);

    protected abstract void beforeDetachNic(VmNicInventory nicInventory, Completion completion);
}
