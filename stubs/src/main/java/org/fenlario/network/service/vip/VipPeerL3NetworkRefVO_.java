// Stand-in for the host platform: metamodel of VipPeerL3NetworkRefVO.
package org.fenlario.network.service.vip;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VipPeerL3NetworkRefVO.class)
public class VipPeerL3NetworkRefVO_ {
    public static volatile SingularAttribute<VipPeerL3NetworkRefVO, String> vipUuid;
    public static volatile SingularAttribute<VipPeerL3NetworkRefVO, String> l3NetworkUuid;
}
