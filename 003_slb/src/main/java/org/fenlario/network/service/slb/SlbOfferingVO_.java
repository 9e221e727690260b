/*
 * JPA static metamodel for SlbOfferingVO, exposing its three SLB columns as typed attributes for
 * criteria queries; the inherited offering attributes come from InstanceOfferingVO_.
 */
package org.fenlario.network.service.slb;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.configuration.InstanceOfferingVO_;

@StaticMetamodel(SlbOfferingVO.class)
public class SlbOfferingVO_ extends InstanceOfferingVO_ {
	public static volatile SingularAttribute<SlbOfferingVO, String> managementNetworkUuid;
	public static volatile SingularAttribute<SlbOfferingVO, String> zoneUuid;
	public static volatile SingularAttribute<SlbOfferingVO, String> imageUuid;
}
