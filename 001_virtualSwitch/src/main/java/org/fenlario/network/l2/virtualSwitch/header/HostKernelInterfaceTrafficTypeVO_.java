/*
 * JPA static metamodel of the traffic type rows, filled in by the persistence provider; queries
 * such as the test's trafficTypes select and filter through these attributes instead of field-name
 * strings.
 */
package org.fenlario.network.l2.virtualSwitch.header;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(HostKernelInterfaceTrafficTypeVO.class)
public class HostKernelInterfaceTrafficTypeVO_ {
    public static volatile SingularAttribute<HostKernelInterfaceTrafficTypeVO, Long> id;
    public static volatile SingularAttribute<HostKernelInterfaceTrafficTypeVO, String> hostKernelInterfaceUuid;
    public static volatile SingularAttribute<HostKernelInterfaceTrafficTypeVO, HostKernelInterfaceTrafficType> trafficType;
}
