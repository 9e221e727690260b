// Stand-in for the host platform: metamodel of UsedIpVO.
package org.fenlario.header.network.l3;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(UsedIpVO.class)
public class UsedIpVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<UsedIpVO, String> l3NetworkUuid;
    public static volatile SingularAttribute<UsedIpVO, String> ip;
    public static volatile SingularAttribute<UsedIpVO, Integer> ipVersion;
    public static volatile SingularAttribute<UsedIpVO, String> vmNicUuid;
    public static volatile SingularAttribute<UsedIpVO, String> ipRangeUuid;
}
