// Stand-in for the host platform: runs before a VM's resources are set up on a host, and before they are freed.
package org.fenlario.header.vm;

import org.fenlario.header.core.Completion;

public interface PreVmInstantiateResourceExtensionPoint {
    void preBeforeInstantiateVmResource(VmInstanceSpec spec) throws VmInstantiateResourceException;

    void preInstantiateVmResource(VmInstanceSpec spec, Completion completion);

    void preReleaseVmResource(VmInstanceSpec spec, Completion completion);
}
