// Stand-in for the host platform: metamodel of L3NetworkVO.
package org.fenlario.header.network.l3;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(L3NetworkVO.class)
public class L3NetworkVO_ extends L3NetworkAO_ {
}
