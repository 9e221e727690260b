/*
 * Typed JPA static metamodel for SlbGroupMonitorIpVO, used to build Criteria API queries without
 * string attribute names; the persistence provider fills these static fields when the persistence
 * unit starts, so they are null before then.
 */
package org.fenlario.network.service.slb;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * This is the metamodel for SlbGroupMonitorIpVO. Attribute names must match the entity's fields.
 */
@StaticMetamodel(SlbGroupMonitorIpVO.class)
public class SlbGroupMonitorIpVO_ {
    public static volatile SingularAttribute<SlbGroupMonitorIpVO, Long> id;
    public static volatile SingularAttribute<SlbGroupMonitorIpVO, String> slbGroupUuid;
    public static volatile SingularAttribute<SlbGroupMonitorIpVO, String> monitorIp;
    /**
     * Declared as Timestamp, so typed criteria comparisons on these two date attributes take
     * Timestamp operands.
     */
    public static volatile SingularAttribute<SlbGroupMonitorIpVO, Timestamp> createDate;
    public static volatile SingularAttribute<SlbGroupMonitorIpVO, Timestamp> lastOpDate;
}
