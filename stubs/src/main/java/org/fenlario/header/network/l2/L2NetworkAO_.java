// Stand-in for the host platform: metamodel of the L2 network columns.
package org.fenlario.header.network.l2;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(L2NetworkAO.class)
public class L2NetworkAO_ extends ResourceVO_ {
    public static volatile SingularAttribute<L2NetworkAO, String> name;
    public static volatile SingularAttribute<L2NetworkAO, String> type;
    public static volatile SingularAttribute<L2NetworkAO, String> vSwitchType;
    public static volatile SingularAttribute<L2NetworkAO, String> zoneUuid;
    public static volatile SingularAttribute<L2NetworkAO, String> physicalInterface;
    public static volatile SingularAttribute<L2NetworkAO, Integer> virtualNetworkId;
}
