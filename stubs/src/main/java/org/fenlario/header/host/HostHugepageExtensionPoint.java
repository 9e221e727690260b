// Stand-in for the host platform: extension telling whether a host has hugepages enabled.
package org.fenlario.header.host;

public interface HostHugepageExtensionPoint {
    boolean checkHugepageSupport(HostInventory host);
}
