// Stand-in for the host platform: metamodel of LoadBalancerListenerVmNicRefVO.
package org.fenlario.network.service.lb;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(LoadBalancerListenerVmNicRefVO.class)
public class LoadBalancerListenerVmNicRefVO_ {
    public static volatile SingularAttribute<LoadBalancerListenerVmNicRefVO, Long> id;
    public static volatile SingularAttribute<LoadBalancerListenerVmNicRefVO, String> listenerUuid;
    public static volatile SingularAttribute<LoadBalancerListenerVmNicRefVO, String> vmNicUuid;
}
