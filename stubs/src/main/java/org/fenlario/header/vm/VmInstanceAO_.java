// Stand-in for the host platform: metamodel of the VM columns.
package org.fenlario.header.vm;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(VmInstanceAO.class)
public class VmInstanceAO_ extends ResourceVO_ {
    public static volatile SingularAttribute<VmInstanceAO, String> name;
    public static volatile SingularAttribute<VmInstanceAO, String> zoneUuid;
    public static volatile SingularAttribute<VmInstanceAO, String> clusterUuid;
    public static volatile SingularAttribute<VmInstanceAO, String> hostUuid;
    public static volatile SingularAttribute<VmInstanceAO, String> defaultL3NetworkUuid;
    public static volatile SingularAttribute<VmInstanceAO, String> type;
    public static volatile SingularAttribute<VmInstanceAO, VmInstanceState> state;
}
