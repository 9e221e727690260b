// Stand-in for the host platform: the deleted copy of a zone (named by @ForeignKey; not stored here).
package org.fenlario.header.zone;

public class ZoneEO {
}
