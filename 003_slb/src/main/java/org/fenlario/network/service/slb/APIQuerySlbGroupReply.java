/*
 * Reply to an SLB group query that carries a list of SlbGroupInventory. The class annotation
 * points the REST response at that list.
 */
package org.fenlario.network.service.slb;

import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.utils.CollectionDSL;

@RestResponse(allTo = "inventories")
public class APIQuerySlbGroupReply extends APIQueryReply {
    private List<SlbGroupInventory> inventories;

    public List<SlbGroupInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<SlbGroupInventory> inventories) {
        this.inventories = inventories;
    }

    /**
     * Builds a sample reply with one group that has a name, a description, a backend type and a
     * deploy type. Its uuid and the other fields are left unset.
     */
    public static APIQuerySlbGroupReply __example__() {
        APIQuerySlbGroupReply reply = new APIQuerySlbGroupReply();
        SlbGroupInventory slb = new SlbGroupInventory();
        slb.setName("slb");
        slb.setDescription("slb test");
        slb.setBackendType("vyos");
        slb.setDeployType("direct");
        reply.setInventories(CollectionDSL.list(slb));
        return reply;
    }
}
