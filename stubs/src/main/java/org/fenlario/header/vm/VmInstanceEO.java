// Stand-in for the host platform: the deleted copy of a VM (named by @EO; not stored here).
package org.fenlario.header.vm;

public class VmInstanceEO extends VmInstanceAO {
}
