// Stand-in for the host platform: metamodel of L2NetworkVO.
package org.fenlario.header.network.l2;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(L2NetworkVO.class)
public class L2NetworkVO_ extends L2NetworkAO_ {
}
