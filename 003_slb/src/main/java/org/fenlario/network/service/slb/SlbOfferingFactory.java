/*
 * Creates SLB instance offerings: it extends the already built base offering with the SLB
 * message's management network, image and zone, saves it and returns its inventory.
 */
package org.fenlario.network.service.slb;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.configuration.APICreateInstanceOfferingMsg;
import org.fenlario.header.configuration.InstanceOfferingFactory;
import org.fenlario.header.configuration.InstanceOfferingInventory;
import org.fenlario.header.configuration.InstanceOfferingVO;

/**
 * Instance offering factory of type SLB: stores the offering with its management network, image
 * and zone.
 */
public class SlbOfferingFactory implements InstanceOfferingFactory {
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public String getInstanceOfferingType() {
        return SlbConstants.SLB_VM_TYPE;
    }

    @Override
    public InstanceOfferingInventory createInstanceOffering(InstanceOfferingVO vo, APICreateInstanceOfferingMsg msg) {
        // The cast assumes an SLB create message; any other message type throws ClassCastException
        // here.
        APICreateSlbOfferingMsg smsg = (APICreateSlbOfferingMsg) msg;
        SlbOfferingVO svo = new SlbOfferingVO(vo);
        svo.setAccountUuid(vo.getAccountUuid());
        svo.setManagementNetworkUuid(smsg.getManagementNetworkUuid());
        svo.setImageUuid(smsg.getImageUuid());
        svo.setZoneUuid(smsg.getZoneUuid());
        // svo is replaced by the returned entity, so the inventory is built from what
        // persistAndRefresh gives back rather than the unsaved object.
        svo = dbf.persistAndRefresh(svo);
        return SlbOfferingInventory.valueOf(svo);
    }
}
