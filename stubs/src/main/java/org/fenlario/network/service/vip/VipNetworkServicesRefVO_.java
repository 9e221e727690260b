// Stand-in for the host platform: metamodel of VipNetworkServicesRefVO.
package org.fenlario.network.service.vip;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VipNetworkServicesRefVO.class)
public class VipNetworkServicesRefVO_ {
    public static volatile SingularAttribute<VipNetworkServicesRefVO, String> uuid;
    public static volatile SingularAttribute<VipNetworkServicesRefVO, String> serviceType;
    public static volatile SingularAttribute<VipNetworkServicesRefVO, String> vipUuid;
}
