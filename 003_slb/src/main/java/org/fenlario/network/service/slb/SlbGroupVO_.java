/*
 * JPA static metamodel for SlbGroupVO. It adds the group's scalar columns to those inherited from
 * ResourceVO_, such as uuid, for typed queries; the four child sets have no attributes here.
 * configVersion is typed Long, the boxed form of the entity's long field.
 */
package org.fenlario.network.service.slb;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(SlbGroupVO.class)
public class SlbGroupVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<SlbGroupVO, String> name;
    public static volatile SingularAttribute<SlbGroupVO, String> description;
    public static volatile SingularAttribute<SlbGroupVO, String> backendType;
    public static volatile SingularAttribute<SlbGroupVO, String> deployType;
    public static volatile SingularAttribute<SlbGroupVO, String> slbOfferingUuid;
    public static volatile SingularAttribute<SlbGroupVO, Long> configVersion;
    public static volatile SingularAttribute<SlbGroupVO, Timestamp> createDate;
    public static volatile SingularAttribute<SlbGroupVO, Timestamp> lastOpDate;
}
