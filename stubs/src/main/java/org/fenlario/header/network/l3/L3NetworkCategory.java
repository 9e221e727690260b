// Stand-in for the host platform: what an L3 network is for.
package org.fenlario.header.network.l3;

public enum L3NetworkCategory {
    Public,
    Private,
    System
}
