// Stand-in for the host platform: prepares, and undoes on failure, what a nic newly attached to a VM on an L3 network needs.
package org.fenlario.header.vm;

import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.network.l3.L3NetworkInventory;

public interface InstantiateResourceOnAttachingNicExtensionPoint {
    void instantiateResourceOnAttachingNic(VmInstanceSpec spec, L3NetworkInventory l3, Completion completion);

    void releaseResourceOnAttachingNic(VmInstanceSpec spec, L3NetworkInventory l3, NoErrorCompletion completion);
}
