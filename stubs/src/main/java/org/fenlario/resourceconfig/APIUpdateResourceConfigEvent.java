// Stand-in for the host platform: the answer to setting a global config's value for one resource.
package org.fenlario.resourceconfig;

import org.fenlario.header.message.APIEvent;

public class APIUpdateResourceConfigEvent extends APIEvent {
    private ResourceConfigVO inventory;

    public APIUpdateResourceConfigEvent(String apiId) {
        super(apiId);
    }

    public void setInventory(ResourceConfigVO inventory) {
        this.inventory = inventory;
    }
}
