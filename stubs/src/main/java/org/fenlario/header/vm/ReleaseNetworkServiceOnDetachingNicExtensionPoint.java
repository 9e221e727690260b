// Stand-in for the host platform: frees what a nic held, when it is detached from its VM.
package org.fenlario.header.vm;

import org.fenlario.header.core.NoErrorCompletion;

public interface ReleaseNetworkServiceOnDetachingNicExtensionPoint {
    void releaseResourceOnDetachingNic(VmInstanceSpec spec, VmNicInventory nic, NoErrorCompletion completion);
}
