/*
 * JPA static metamodel for SlbGroupL3NetworkRefVO. The provider fills its attributes so that typed
 * queries can name the ref's columns, for example to filter refs by slbGroupUuid or by type.
 */
package org.fenlario.network.service.slb;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SlbGroupL3NetworkRefVO.class)
public class SlbGroupL3NetworkRefVO_ {
    public static volatile SingularAttribute<SlbGroupL3NetworkRefVO, String> id;
    public static volatile SingularAttribute<SlbGroupL3NetworkRefVO, String> slbGroupUuid;
    public static volatile SingularAttribute<SlbGroupL3NetworkRefVO, String> l3NetworkUuid;
    public static volatile SingularAttribute<SlbGroupL3NetworkRefVO, String> type;
    public static volatile SingularAttribute<SlbGroupL3NetworkRefVO, Timestamp> createDate;
    public static volatile SingularAttribute<SlbGroupL3NetworkRefVO, Timestamp> lastOpDate;
}
