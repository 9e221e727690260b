/*
 * JPA static metamodel for SlbLoadBalancerVO; the provider fills slbGroupUuid so typed queries can
 * filter on that column.
 */
package org.fenlario.network.service.slb;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.network.service.lb.LoadBalancerVO_;

@StaticMetamodel(SlbLoadBalancerVO.class)
public class SlbLoadBalancerVO_ extends LoadBalancerVO_ {
    public static volatile SingularAttribute<SlbLoadBalancerVO, String> slbGroupUuid;
}
