// Stand-in for the host platform: metamodel of VmInstanceVO.
package org.fenlario.header.vm;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VmInstanceVO.class)
public class VmInstanceVO_ extends VmInstanceAO_ {
}
