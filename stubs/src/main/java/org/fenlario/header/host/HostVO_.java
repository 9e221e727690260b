// Stand-in for the host platform: metamodel of HostVO.
package org.fenlario.header.host;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(HostVO.class)
public class HostVO_ extends HostAO_ {
}
