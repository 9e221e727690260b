// Stand-in for the host platform: the answer to APIAddSdnControllerMsg.
package org.fenlario.sdnController.header;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIAddSdnControllerEvent extends APIEvent {
    private SdnControllerInventory inventory;

    public APIAddSdnControllerEvent(String apiId) {
        super(apiId);
    }

    public void setInventory(SdnControllerInventory inventory) {
        this.inventory = inventory;
    }
}
