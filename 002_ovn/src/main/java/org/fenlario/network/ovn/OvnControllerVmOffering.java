/*
 * Reuses the base instance offering logic for OVN controller VM offerings, reporting inventory
 * from the subtype VO.
 */
package org.fenlario.network.ovn;

import org.fenlario.configuration.InstanceOfferingBase;
import org.fenlario.header.configuration.InstanceOfferingVO;

public class OvnControllerVmOffering extends InstanceOfferingBase {
    protected OvnControllerVmOfferingVO self;

    public OvnControllerVmOffering(InstanceOfferingVO vo) {
        super(vo);
        // Passing any VO that is not an OvnControllerVmOfferingVO throws ClassCastException here.
        self = (OvnControllerVmOfferingVO) vo;
    }

    @Override
    protected OvnControllerVmOfferingInventory getInventory() {
        return OvnControllerVmOfferingInventory.valueOf(self);
    }
}
