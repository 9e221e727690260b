// Stand-in for the host platform: a message routed to the L2 network it names.
package org.fenlario.header.network.l2;

public interface L2NetworkMessage {
    String getL2NetworkUuid();
}
