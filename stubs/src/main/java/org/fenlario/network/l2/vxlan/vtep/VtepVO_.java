// Stand-in for the host platform: metamodel of VtepVO.
package org.fenlario.network.l2.vxlan.vtep;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(VtepVO.class)
public class VtepVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<VtepVO, String> hostUuid;
    public static volatile SingularAttribute<VtepVO, String> physicalInterface;
}
