/*
 * Turns the generic offering record into an OvnControllerVmOfferingVO, adds the two ovn fields
 * from the API message and persists it, returning its inventory.
 */
package org.fenlario.network.ovn;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.configuration.APICreateInstanceOfferingMsg;
import org.fenlario.header.configuration.InstanceOfferingFactory;
import org.fenlario.header.configuration.InstanceOfferingInventory;
import org.fenlario.header.configuration.InstanceOfferingVO;

/**
 * Instance offering factory of type "Ovn" (APICreateOvnControllerOfferingMsg): stores the offering
 * with the image and management network of the ovn controller VMs made from it.
 */
public class OvnControllerOfferingFactory implements InstanceOfferingFactory {
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public String getInstanceOfferingType() {
        return "Ovn";
    }

    @Override
    public InstanceOfferingInventory createInstanceOffering(InstanceOfferingVO vo, APICreateInstanceOfferingMsg msg) {
        // Only APICreateOvnControllerOfferingMsg is expected for type "Ovn"; any other message
        // throws ClassCastException.
        APICreateOvnControllerOfferingMsg omsg = (APICreateOvnControllerOfferingMsg) msg;
        OvnControllerVmOfferingVO ovo = new OvnControllerVmOfferingVO();
        // Copies the matching bean properties of the base record, so the subclass row keeps what
        // was already set on vo.
        BeanUtils.copyProperties(vo, ovo);
        ovo.setManagementNetworkUuid(omsg.getManagementNetworkUuid());
        ovo.setImageUuid(omsg.getImageUuid());
        // persistAndRefresh returns the stored row, which is what the inventory is built from.
        return OvnControllerVmOfferingInventory.valueOf(dbf.persistAndRefresh(ovo));
    }
}
