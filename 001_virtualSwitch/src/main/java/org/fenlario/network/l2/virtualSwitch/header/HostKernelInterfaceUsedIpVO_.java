/*
 * Metamodel of the used IP subclass: it inherits the used IP attributes and adds only the
 * interface uuid, for typed queries by interface.
 */
package org.fenlario.network.l2.virtualSwitch.header;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.network.l3.UsedIpVO_;

@StaticMetamodel(HostKernelInterfaceUsedIpVO.class)
public class HostKernelInterfaceUsedIpVO_ extends UsedIpVO_ {
    public static volatile SingularAttribute<HostKernelInterfaceUsedIpVO, String> hostKernelInterfaceUuid;
}
