/*
 * Reply to an SLB offering query that carries a list of SlbOfferingInventory. The class annotation
 * points the REST response at that list.
 */
package org.fenlario.network.service.slb;

import java.util.Arrays;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQuerySlbOfferingReply extends APIQueryReply {
    private List<SlbOfferingInventory> inventories;

    public List<SlbOfferingInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<SlbOfferingInventory> inventories) {
        this.inventories = inventories;
    }

    /**
     * Builds a sample reply with one offering of type "SLB" that has 2 CPUs, a CPU speed of 1 and
     * a memory size of 1024. The zone, image and management network UUIDs are freshly generated.
     */
    public static APIQuerySlbOfferingReply __example__() {
        APIQuerySlbOfferingReply reply = new APIQuerySlbOfferingReply();
        SlbOfferingInventory vro = new SlbOfferingInventory();

        vro.setName("SLB-Offering");
        vro.setType("SLB");
        vro.setCpuNum(2);
        vro.setCpuSpeed(1);
        vro.setMemorySize(1024L);
        vro.setZoneUuid(uuid());

        vro.setManagementNetworkUuid(uuid());
        vro.setImageUuid(uuid());
        vro.setManagementNetworkUuid(uuid());

        reply.setInventories(Arrays.asList(vro));
        return reply;
    }
}
