// Stand-in for the host platform: metamodel of SdnControllerHostRefVO.
package org.fenlario.sdnController.header;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SdnControllerHostRefVO.class)
public class SdnControllerHostRefVO_ {
    public static volatile SingularAttribute<SdnControllerHostRefVO, String> sdnControllerUuid;
    public static volatile SingularAttribute<SdnControllerHostRefVO, String> hostUuid;
    public static volatile SingularAttribute<SdnControllerHostRefVO, String> vSwitchType;
}
