/*
 * Read model of an SLB instance offering: the inherited offering view plus management network,
 * image and zone uuids copied from SlbOfferingVO. The annotation maps it to that VO and links it
 * to InstanceOfferingInventory with type SLB. Both static valueOf overloads create new objects
 * from the given VOs.
 */
package org.fenlario.network.service.slb;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.configuration.InstanceOfferingInventory;
import org.fenlario.header.search.Inventory;
import org.fenlario.header.search.Parent;

@Inventory(mappingVOClass = SlbOfferingVO.class, parent = @Parent(inventoryClass = InstanceOfferingInventory.class, type = "SLB"))
public class SlbOfferingInventory extends InstanceOfferingInventory {
    private String managementNetworkUuid;
    private String imageUuid;
    private String zoneUuid;

    /**
     * vo goes to the parent constructor first, then the three SLB fields are copied.
     */
    protected SlbOfferingInventory(SlbOfferingVO vo) {
        super(vo);
        this.setManagementNetworkUuid(vo.getManagementNetworkUuid());
        this.setImageUuid(vo.getImageUuid());
        this.setZoneUuid(vo.getZoneUuid());
    }

    public SlbOfferingInventory() {
    }

    public static SlbOfferingInventory valueOf(SlbOfferingVO vo) {
        return new SlbOfferingInventory(vo);
    }

    /**
     * Converts in the iteration order of vos; empty input gives an empty list, and null input
     * throws NullPointerException at the loop.
     */
    public static List<SlbOfferingInventory> valueOf(Collection<SlbOfferingVO> vos) {
        List<SlbOfferingInventory> invs = new ArrayList<>();
        for (SlbOfferingVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getManagementNetworkUuid() {
        return managementNetworkUuid;
    }

    public void setManagementNetworkUuid(String managementNetworkUuid) {
        this.managementNetworkUuid = managementNetworkUuid;
    }

    public String getImageUuid() {
        return imageUuid;
    }

    public void setImageUuid(String imageUuid) {
        this.imageUuid = imageUuid;
    }

    public String getZoneUuid() {
        return zoneUuid;
    }

    public void setZoneUuid(String zoneUuid) {
        this.zoneUuid = zoneUuid;
    }
}
