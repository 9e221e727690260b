// Stand-in for the host platform: how an image boots.
package org.fenlario.header.image;

public enum ImageBootMode {
    Legacy,
    UEFI
}
