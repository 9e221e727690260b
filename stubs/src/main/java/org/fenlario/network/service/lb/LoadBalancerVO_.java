// Stand-in for the host platform: metamodel of LoadBalancerVO.
package org.fenlario.network.service.lb;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(LoadBalancerVO.class)
public class LoadBalancerVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<LoadBalancerVO, String> name;
    public static volatile SingularAttribute<LoadBalancerVO, String> vipUuid;
    public static volatile SingularAttribute<LoadBalancerVO, String> ipv6VipUuid;
    public static volatile SingularAttribute<LoadBalancerVO, LoadBalancerType> type;
}
