/*
 * Static JPA metamodel for SlbVmInstanceConfigTaskVO, which lets criteria queries name its columns
 * through typed attributes rather than strings. The JPA provider fills these static fields when
 * the persistence unit starts, so they are null before that. The long columns appear here as Long
 * attributes.
 */
package org.fenlario.network.service.slb.configManager;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SlbVmInstanceConfigTaskVO.class)
public class SlbVmInstanceConfigTaskVO_ {
    public static volatile SingularAttribute<SlbVmInstanceConfigTaskVO, String> vmInstanceUuid;
    public static volatile SingularAttribute<SlbVmInstanceConfigTaskVO, Long> configVersion;
    public static volatile SingularAttribute<SlbVmInstanceConfigTaskVO, String> taskName;
    public static volatile SingularAttribute<SlbVmInstanceConfigTaskVO, String> taskData;
    public static volatile SingularAttribute<SlbVmInstanceConfigTaskVO, Long> retryNumber;
    public static volatile SingularAttribute<SlbVmInstanceConfigTaskVO, String> lastFailedReason;
    public static volatile SingularAttribute<SlbVmInstanceConfigTaskVO, SlbVmInstanceConfigTaskStatus> status;
    public static volatile SingularAttribute<SlbVmInstanceConfigTaskVO, Timestamp> createDate;
    public static volatile SingularAttribute<SlbVmInstanceConfigTaskVO, Timestamp> lastOpDate;
}
