// Stand-in for the host platform: the deleted copy of an L3 network (named by @ForeignKey; not stored here).
package org.fenlario.header.network.l3;

public class L3NetworkEO extends L3NetworkAO {
}
