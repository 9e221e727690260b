/*
 * Metamodel of the port group entity: the switch uuid and vlan id on top of the common L2 network
 * attributes, for typed queries.
 */
package org.fenlario.network.l2.virtualSwitch.header;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.network.l2.L2NetworkVO_;

@StaticMetamodel(L2PortGroupNetworkVO.class)
public class L2PortGroupNetworkVO_ extends L2NetworkVO_ {
    public static volatile SingularAttribute<L2PortGroupNetworkVO, String> vSwitchUuid;
    public static volatile SingularAttribute<L2PortGroupNetworkVO, Integer> vlanId;
}
