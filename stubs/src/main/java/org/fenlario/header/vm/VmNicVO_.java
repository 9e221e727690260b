// Stand-in for the host platform: metamodel of VmNicVO.
package org.fenlario.header.vm;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(VmNicVO.class)
public class VmNicVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<VmNicVO, String> vmInstanceUuid;
    public static volatile SingularAttribute<VmNicVO, String> l3NetworkUuid;
    public static volatile SingularAttribute<VmNicVO, String> ip;
    public static volatile SingularAttribute<VmNicVO, String> mac;
    public static volatile SingularAttribute<VmNicVO, String> metaData;
    public static volatile SingularAttribute<VmNicVO, Integer> deviceId;
    public static volatile SingularAttribute<VmNicVO, String> internalName;
}
