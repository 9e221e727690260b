// Stand-in for the host platform: metamodel of NetworkServiceProviderVO.
package org.fenlario.header.network.service;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(NetworkServiceProviderVO.class)
public class NetworkServiceProviderVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<NetworkServiceProviderVO, String> type;
}
