// Stand-in for the host platform: extension called around the creation of an L2 network.
package org.fenlario.header.network.l2;

import org.fenlario.header.network.NetworkException;

public interface L2NetworkCreateExtensionPoint {
    // an exception refuses the creation
    void beforeCreateL2Network(APICreateL2NetworkMsg msg) throws NetworkException;

    void afterCreateL2Network(L2NetworkInventory l2Network);
}
