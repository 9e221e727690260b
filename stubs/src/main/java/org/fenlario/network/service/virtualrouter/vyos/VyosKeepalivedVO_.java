// Stand-in for the host platform: metamodel of VyosKeepalivedVO.
package org.fenlario.network.service.virtualrouter.vyos;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VyosKeepalivedVO.class)
public class VyosKeepalivedVO_ {
    public static volatile SingularAttribute<VyosKeepalivedVO, String> uuid;
    public static volatile SingularAttribute<VyosKeepalivedVO, String> vrUuid;
    public static volatile SingularAttribute<VyosKeepalivedVO, Long> version;
}
