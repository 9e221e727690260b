// Stand-in for the host platform: the KVM side of a kind of appliance VM.
package org.fenlario.appliancevm.kvm;

import org.fenlario.appliancevm.ApplianceVmType;
import org.fenlario.header.vm.VmInstanceSpec;

public interface KvmApplianceVmSubTypeFactory {
    ApplianceVmType getApplianceVmType();

    void createHypervisorBasedConfigurations(VmInstanceSpec spec);
}
