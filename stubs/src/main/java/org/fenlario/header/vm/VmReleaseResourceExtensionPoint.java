// Stand-in for the host platform: frees what a VM held on its host, when it stops or goes away.
package org.fenlario.header.vm;

import org.fenlario.header.core.Completion;

public interface VmReleaseResourceExtensionPoint {
    void releaseVmResource(VmInstanceSpec spec, Completion completion);
}
