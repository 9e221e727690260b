// Stand-in for the host platform: what a kind of appliance VM adds: its rows and its lifecycle flows.
package org.fenlario.appliancevm;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;

public interface ApplianceVmSubTypeFactory {
    ApplianceVmType getApplianceVmType();

    ApplianceVm getSubApplianceVm(ApplianceVmVO apvm);

    ApplianceVmVO persistApplianceVm(ApplianceVmSpec spec, ApplianceVmVO apvm);

    void removeApplianceVm(ApplianceVmSpec spec, ApplianceVmVO apvm);

    // none by default: a kind whose VM is an ApplianceVmBase keeps its flows on the VM
    default List<Flow> getPostCreateFlows() {
        return new ArrayList<>();
    }

    default List<Flow> getPostStartFlows() {
        return new ArrayList<>();
    }

    default List<Flow> getPostRebootFlows() {
        return new ArrayList<>();
    }

    default List<Flow> getPostStopFlows() {
        return new ArrayList<>();
    }

    default List<Flow> getPostMigrateFlows() {
        return new ArrayList<>();
    }

    default List<Flow> getPostDestroyFlows() {
        return new ArrayList<>();
    }

    default FlowChain getReconnectFlowChain() {
        return null;
    }
}
