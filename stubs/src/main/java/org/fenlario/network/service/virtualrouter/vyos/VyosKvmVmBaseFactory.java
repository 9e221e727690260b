// Stand-in for the host platform: the KVM side of a VyOS-based appliance VM kind.
package org.fenlario.network.service.virtualrouter.vyos;

import org.fenlario.appliancevm.ApplianceVmType;

public abstract class VyosKvmVmBaseFactory {
    public abstract ApplianceVmType getApplianceVmType();
}
