// Stand-in for the host platform: metamodel of the IP range columns.
package org.fenlario.header.network.l3;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(IpRangeAO.class)
public class IpRangeAO_ extends ResourceVO_ {
    public static volatile SingularAttribute<IpRangeAO, String> l3NetworkUuid;
    public static volatile SingularAttribute<IpRangeAO, Integer> ipVersion;
    public static volatile SingularAttribute<IpRangeAO, String> startIp;
    public static volatile SingularAttribute<IpRangeAO, String> endIp;
}
