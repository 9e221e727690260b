// Stand-in for the host platform: creates appliance VMs.
package org.fenlario.appliancevm;

import org.fenlario.header.core.ReturnValueCompletion;

public interface ApplianceVmFacade {
    void createApplianceVm(ApplianceVmSpec spec, ReturnValueCompletion<ApplianceVmInventory> completion);

    ApplianceVmSubTypeFactory getApplianceVmSubTypeFactory(String applianceVmType);

    void removeVmRows(String vmUuid);
}
