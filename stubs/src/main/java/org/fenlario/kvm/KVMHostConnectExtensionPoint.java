// Stand-in for the host platform: adds a flow to the connect of a KVM host.
package org.fenlario.kvm;

import org.fenlario.header.core.workflow.Flow;

public interface KVMHostConnectExtensionPoint {
    Flow createKvmHostConnectingFlow(KVMHostConnectedContext context);
}
