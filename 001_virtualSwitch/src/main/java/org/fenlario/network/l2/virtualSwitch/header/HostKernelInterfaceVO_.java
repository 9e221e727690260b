/*
 * Metamodel of the kernel interface entity. It exposes the name, host, L2 and L3 network columns
 * that queries filter on; resource attributes come from ResourceVO_, and the other columns have no
 * attribute here.
 */
package org.fenlario.network.l2.virtualSwitch.header;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(HostKernelInterfaceVO.class)
public class HostKernelInterfaceVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<HostKernelInterfaceVO, String> name;
    public static volatile SingularAttribute<HostKernelInterfaceVO, String> hostUuid;
    public static volatile SingularAttribute<HostKernelInterfaceVO, String> l2NetworkUuid;
    public static volatile SingularAttribute<HostKernelInterfaceVO, String> l3NetworkUuid;
}
