/*
 * Static JPA metamodel for the OVN controller VM entity, adding nothing to the inherited appliance
 * VM attributes.
 */
package org.fenlario.network.ovn;

import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.appliancevm.ApplianceVmVO_;

@StaticMetamodel(OvnControllerVmInstanceVO.class)
public class OvnControllerVmInstanceVO_ extends ApplianceVmVO_ {
}
