// Stand-in for the host platform: metamodel of LoadBalancerListenerVO.
package org.fenlario.network.service.lb;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(LoadBalancerListenerVO.class)
public class LoadBalancerListenerVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<LoadBalancerListenerVO, String> loadBalancerUuid;
}
