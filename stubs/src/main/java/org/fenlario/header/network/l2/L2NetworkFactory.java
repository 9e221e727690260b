// Stand-in for the host platform: creates L2 networks of one type and the objects handling them.
package org.fenlario.header.network.l2;

import org.fenlario.header.core.ReturnValueCompletion;

public interface L2NetworkFactory {
    L2NetworkType getType();

    // vo holds the common fields; the factory writes the network and returns its inventory
    void createL2Network(L2NetworkVO vo, APICreateL2NetworkMsg msg, ReturnValueCompletion completion);

    L2Network getL2Network(L2NetworkVO vo);
}
