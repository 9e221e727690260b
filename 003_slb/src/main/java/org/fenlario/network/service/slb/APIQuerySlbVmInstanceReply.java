/*
 * Query reply holding the matched SLB VM instances; @RestResponse(allTo = "inventories") ties the
 * REST response to this list.
 */
package org.fenlario.network.service.slb;

import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQuerySlbVmInstanceReply extends APIQueryReply {
    private List<SlbVmInstanceInventory> inventories;

    public List<SlbVmInstanceInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<SlbVmInstanceInventory> inventories) {
        this.inventories = inventories;
    }
}
