/*
 * JPA static metamodel for typed criteria queries on the two SLB columns; the provider assigns
 * these static attributes at startup.
 */
package org.fenlario.network.service.slb;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.appliancevm.ApplianceVmVO_;

@StaticMetamodel(SlbVmInstanceVO.class)
public class SlbVmInstanceVO_ extends ApplianceVmVO_ {
    public static volatile SingularAttribute<SlbVmInstanceVO, String> slbGroupUuid;
    public static volatile SingularAttribute<SlbVmInstanceVO, Long> configVersion;
}
