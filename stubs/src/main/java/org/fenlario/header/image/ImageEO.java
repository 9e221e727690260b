// Stand-in for the host platform: the deleted copy of an image (named by @ForeignKey; not stored here).
package org.fenlario.header.image;

public class ImageEO {
}
