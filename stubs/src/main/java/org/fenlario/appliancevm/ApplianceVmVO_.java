// Stand-in for the host platform: metamodel of ApplianceVmVO.
package org.fenlario.appliancevm;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vm.VmInstanceVO_;

@StaticMetamodel(ApplianceVmVO.class)
public class ApplianceVmVO_ extends VmInstanceVO_ {
    /**
     * Unlike a canonical JPA metamodel, which declares an attribute for every persistent field,
     * this stub has none for defaultRouteL3NetworkUuid or agentPort.
     */
    public static volatile SingularAttribute<ApplianceVmVO, String> applianceVmType;
    public static volatile SingularAttribute<ApplianceVmVO, String> managementNetworkUuid;
    public static volatile SingularAttribute<ApplianceVmVO, ApplianceVmStatus> status;
    public static volatile SingularAttribute<ApplianceVmVO, ApplianceVmHaStatus> haStatus;
}
