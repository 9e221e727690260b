// Stand-in for the host platform: the KVM side of a VyOS-based appliance VM kind.
package org.fenlario.network.service.virtualrouter.vyos;

import org.fenlario.appliancevm.ApplianceVmType;
import org.fenlario.appliancevm.kvm.KvmApplianceVmSubTypeFactory;
import org.fenlario.header.vm.VmInstanceSpec;

public abstract class VyosKvmVmBaseFactory implements KvmApplianceVmSubTypeFactory {
    public abstract ApplianceVmType getApplianceVmType();

    // the VyOS image needs nothing of the hypervisor that this stand-in would keep
    @Override
    public void createHypervisorBasedConfigurations(VmInstanceSpec spec) {
    }
}
