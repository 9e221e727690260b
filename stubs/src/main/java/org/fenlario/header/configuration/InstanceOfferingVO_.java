// Stand-in for the host platform: metamodel of InstanceOfferingVO.
package org.fenlario.header.configuration;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(InstanceOfferingVO.class)
public class InstanceOfferingVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<InstanceOfferingVO, String> name;
    public static volatile SingularAttribute<InstanceOfferingVO, String> type;
}
