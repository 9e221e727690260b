// Stand-in for the host platform: the answer to APIReconnectSdnControllerMsg.
package org.fenlario.sdnController.header;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIReconnectSdnControllerEvent extends APIEvent {
    private SdnControllerInventory inventory;

    public APIReconnectSdnControllerEvent(String apiId) {
        super(apiId);
    }

    public void setInventory(SdnControllerInventory inventory) {
        this.inventory = inventory;
    }
}
