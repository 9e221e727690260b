// Stand-in for the host platform: metamodel of HostNetworkInterfaceVO.
package org.fenlario.network.hostNetworkInterface;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(HostNetworkInterfaceVO.class)
public class HostNetworkInterfaceVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<HostNetworkInterfaceVO, String> hostUuid;
    public static volatile SingularAttribute<HostNetworkInterfaceVO, String> interfaceName;
    public static volatile SingularAttribute<HostNetworkInterfaceVO, String> interfaceType;
    public static volatile SingularAttribute<HostNetworkInterfaceVO, String> bondingUuid;
    public static volatile SingularAttribute<HostNetworkInterfaceVO, String> pciDeviceAddress;
    public static volatile SingularAttribute<HostNetworkInterfaceVO, String> driverType;
}
