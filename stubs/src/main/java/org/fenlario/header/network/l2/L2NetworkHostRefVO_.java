// Stand-in for the host platform: metamodel of L2NetworkHostRefVO.
package org.fenlario.header.network.l2;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(L2NetworkHostRefVO.class)
public class L2NetworkHostRefVO_ {
    public static volatile SingularAttribute<L2NetworkHostRefVO, Long> id;
    public static volatile SingularAttribute<L2NetworkHostRefVO, String> l2NetworkUuid;
    public static volatile SingularAttribute<L2NetworkHostRefVO, String> hostUuid;
    public static volatile SingularAttribute<L2NetworkHostRefVO, String> l2ProviderType;
}
