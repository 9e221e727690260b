// Stand-in for the host platform: extension giving a flow to the chain that adds a host.
package org.fenlario.header.host;

import org.fenlario.header.core.workflow.Flow;

public interface HostAfterAddFlowExtensionPoint {
    Flow createHostAfterAddFlow(HostInventory host);
}
