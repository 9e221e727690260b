/*
 * Metamodel of the uplink rows, so queries can find the interface name a virtual switch uses on a
 * host by its L2 network uuid and host uuid.
 */
package org.fenlario.network.l2.virtualSwitch.header;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(UplinkGroupVO.class)
public class UplinkGroupVO_ {
    public static volatile SingularAttribute<UplinkGroupVO, Long> id;
    public static volatile SingularAttribute<UplinkGroupVO, String> l2NetworkUuid;
    public static volatile SingularAttribute<UplinkGroupVO, String> hostUuid;
    public static volatile SingularAttribute<UplinkGroupVO, String> interfaceName;
}
