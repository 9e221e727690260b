// Stand-in for the host platform: helpers for building virtual router VM specs.
package org.fenlario.network.service.virtualrouter;

import java.util.List;

import org.fenlario.appliancevm.ApplianceVmNicSpec;
import org.fenlario.appliancevm.ApplianceVmSpec;
import org.fenlario.header.network.l3.L3NetworkInventory;

public class VirtualRouterOperator {
    /**
     * One nic per network: management, public (shared with management when they are the same
     * network), guests, then additional public networks. The public network is the default route
     * unless defaultRouteViaMgmt is set; haEnabled is not used by this stand-in.
     */
    public static void addVirtualRouterVmNicSpec(ApplianceVmSpec spec, L3NetworkInventory mgmtNw, L3NetworkInventory publicNw,
                                                 List<L3NetworkInventory> guestNws, List<L3NetworkInventory> additionalPublicNws,
                                                 boolean defaultRouteViaMgmt, boolean haEnabled) {
        boolean shared = publicNw != null && publicNw.getUuid().equals(mgmtNw.getUuid());
        int mgmtMask = VirtualRouterNicMetaData.MANAGEMENT_NIC_MASK | (shared ? VirtualRouterNicMetaData.PUBLIC_NIC_MASK : 0);
        spec.setManagementNic(new ApplianceVmNicSpec(mgmtNw.getUuid(), String.valueOf(mgmtMask)));
        if (publicNw != null && !shared) {
            spec.getAdditionalNics().add(new ApplianceVmNicSpec(publicNw.getUuid(), String.valueOf(VirtualRouterNicMetaData.PUBLIC_NIC_MASK)));
        }
        for (L3NetworkInventory l3 : guestNws) {
            spec.getAdditionalNics().add(new ApplianceVmNicSpec(l3.getUuid(), String.valueOf(VirtualRouterNicMetaData.GUEST_NIC_MASK)));
        }
        for (L3NetworkInventory l3 : additionalPublicNws) {
            spec.getAdditionalNics().add(new ApplianceVmNicSpec(l3.getUuid(), String.valueOf(VirtualRouterNicMetaData.PUBLIC_NIC_MASK)));
        }
        spec.setDefaultL3Network(defaultRouteViaMgmt || publicNw == null ? mgmtNw : publicNw);
    }
}
