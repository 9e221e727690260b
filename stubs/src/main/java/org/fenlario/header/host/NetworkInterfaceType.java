// Stand-in for the host platform: role of a host NIC towards bondings.
package org.fenlario.header.host;

public enum NetworkInterfaceType {
    noMaster,
    bondingSlave
}
