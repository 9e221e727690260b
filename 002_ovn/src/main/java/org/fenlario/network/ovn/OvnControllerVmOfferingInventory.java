/*
 * Read-only view of an OvnControllerVmOfferingVO: the base offering inventory plus the management
 * network and image uuids, copied when valueOf builds it.
 */
package org.fenlario.network.ovn;

import org.fenlario.header.configuration.InstanceOfferingInventory;

public class OvnControllerVmOfferingInventory extends InstanceOfferingInventory {
    private String managementNetworkUuid;
    private String imageUuid;

    /**
     * Protected, so outside callers build it through valueOf.
     */
    protected OvnControllerVmOfferingInventory(OvnControllerVmOfferingVO vo) {
        super(vo);
        managementNetworkUuid = vo.getManagementNetworkUuid();
        imageUuid = vo.getImageUuid();
    }

    public static OvnControllerVmOfferingInventory valueOf(OvnControllerVmOfferingVO vo) {
        return new OvnControllerVmOfferingInventory(vo);
    }

    public String getManagementNetworkUuid() {
        return managementNetworkUuid;
    }

    public String getImageUuid() {
        return imageUuid;
    }
}
