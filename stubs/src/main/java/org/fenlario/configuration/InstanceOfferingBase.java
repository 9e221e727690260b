// Stand-in for the host platform: one instance offering.
package org.fenlario.configuration;

import org.fenlario.header.configuration.InstanceOfferingInventory;
import org.fenlario.header.configuration.InstanceOfferingVO;

public class InstanceOfferingBase {
    protected InstanceOfferingVO self;

    public InstanceOfferingBase(InstanceOfferingVO self) {
        this.self = self;
    }

    protected InstanceOfferingInventory getInventory() {
        return InstanceOfferingInventory.valueOf(self);
    }
}
