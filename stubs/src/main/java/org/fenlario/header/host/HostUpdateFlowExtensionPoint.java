// Stand-in for the host platform: extension giving a flow to the chain that updates a host.
package org.fenlario.header.host;

import org.fenlario.header.core.workflow.Flow;

public interface HostUpdateFlowExtensionPoint {
    Flow createHostUpdateFlow(HostInventory oldHost, HostInventory newHost);
}
