// Stand-in for the host platform: creates the instance offerings of one type.
package org.fenlario.header.configuration;

public interface InstanceOfferingFactory {
    String getInstanceOfferingType();

    InstanceOfferingInventory createInstanceOffering(InstanceOfferingVO vo, APICreateInstanceOfferingMsg msg);
}
