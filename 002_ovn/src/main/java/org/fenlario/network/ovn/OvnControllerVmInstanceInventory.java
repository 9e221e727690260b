/*
 * Exposes OVN controller VM rows as appliance VM inventories for queries, registered under the
 * appliance VM inventory with the "Ovn" type.
 */
package org.fenlario.network.ovn;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.appliancevm.ApplianceVmInventory;
import org.fenlario.header.search.Inventory;
import org.fenlario.header.search.Parent;

@Inventory(mappingVOClass = OvnControllerVmInstanceVO.class, collectionValueOfMethod = "valueOf2", parent = @Parent(inventoryClass = ApplianceVmInventory.class, type = "Ovn"))
public class OvnControllerVmInstanceInventory extends ApplianceVmInventory {
    protected OvnControllerVmInstanceInventory(OvnControllerVmInstanceVO vo) {
        super(vo);
    }

    public OvnControllerVmInstanceInventory() {

    }

    public static OvnControllerVmInstanceInventory valueOf(OvnControllerVmInstanceVO vo) {
        return new OvnControllerVmInstanceInventory(vo);
    }

    /**
     * Named by the annotation as the collection converter; converts each VO through valueOf in
     * iteration order, and an empty collection yields an empty list.
     */
    public static List<OvnControllerVmInstanceInventory> valueOf2(Collection<OvnControllerVmInstanceVO> ovnVmInstanceVOS) {
        List<OvnControllerVmInstanceInventory> invs = new ArrayList<>();
        for (OvnControllerVmInstanceVO vo : ovnVmInstanceVOS) {
            invs.add(valueOf(vo));
        }
        return invs;
    }
}
