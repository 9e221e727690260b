package org.fenlario.network.service.slb;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * This is the metamodel for SlbGroupMonitorIpVO, even though the class name capitalises IP
 * differently. Attribute names must match the entity's fields.
 */
@StaticMetamodel(SlbGroupMonitorIpVO.class)
public class SlbGroupMonitorIPVO_ {
    public static volatile SingularAttribute<SlbGroupMonitorIpVO, Long> id;
    public static volatile SingularAttribute<SlbGroupMonitorIpVO, String> slbGroupUuid;
    public static volatile SingularAttribute<SlbGroupMonitorIpVO, String> monitorIp;
    public static volatile SingularAttribute<SlbGroupMonitorIpVO, Timestamp> createDate;
    public static volatile SingularAttribute<SlbGroupMonitorIpVO, Timestamp> lastOpDate;
}
