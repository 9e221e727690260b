/*
 * Creates KVM appliance VMs for SLB by reusing the base KVM factory, changing only the reported
 * appliance VM type to SlbVmFactory's.
 */
package org.fenlario.network.service.slb.kvm;

import org.fenlario.appliancevm.ApplianceVmType;
import org.fenlario.network.service.slb.SlbVmFactory;
import org.fenlario.network.service.virtualrouter.vyos.VyosKvmVmBaseFactory;

public class KvmSlbVmFactory extends VyosKvmVmBaseFactory {
    @Override
    public ApplianceVmType getApplianceVmType() {
        return SlbVmFactory.applianceVmType;
    }
}
