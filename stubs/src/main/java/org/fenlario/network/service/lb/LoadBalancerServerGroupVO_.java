// Stand-in for the host platform: metamodel of LoadBalancerServerGroupVO.
package org.fenlario.network.service.lb;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(LoadBalancerServerGroupVO.class)
public class LoadBalancerServerGroupVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<LoadBalancerServerGroupVO, String> loadBalancerUuid;
}
