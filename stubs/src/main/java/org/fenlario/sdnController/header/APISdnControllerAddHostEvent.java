// Stand-in for the host platform: the answer to the host operations of an SDN controller: the controller afterwards.
package org.fenlario.sdnController.header;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APISdnControllerAddHostEvent extends APIEvent {
    private SdnControllerInventory inventory;

    public APISdnControllerAddHostEvent(String apiId) {
        super(apiId);
    }

    public void setInventory(SdnControllerInventory inventory) {
        this.inventory = inventory;
    }
}
