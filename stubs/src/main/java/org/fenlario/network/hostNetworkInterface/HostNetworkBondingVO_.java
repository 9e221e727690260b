// Stand-in for the host platform: metamodel of HostNetworkBondingVO.
package org.fenlario.network.hostNetworkInterface;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(HostNetworkBondingVO.class)
public class HostNetworkBondingVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<HostNetworkBondingVO, String> hostUuid;
    public static volatile SingularAttribute<HostNetworkBondingVO, String> bondingName;
    public static volatile SingularAttribute<HostNetworkBondingVO, String> mode;
    public static volatile SingularAttribute<HostNetworkBondingVO, String> xmitHashPolicy;
    public static volatile SingularAttribute<HostNetworkBondingVO, String> type;
}
