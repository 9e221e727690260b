// Stand-in for the host platform: metamodel of SdnControllerVO.
package org.fenlario.sdnController.header;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(SdnControllerVO.class)
public class SdnControllerVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<SdnControllerVO, String> vendorType;
    public static volatile SingularAttribute<SdnControllerVO, String> ip;
    public static volatile SingularAttribute<SdnControllerVO, SdnControllerStatus> status;
}
