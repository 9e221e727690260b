// Stand-in for the host platform: extension giving a flow run after a host has connected.
package org.fenlario.compute.host;

import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.host.HostInventory;

public interface PostHostConnectExtensionPoint {
    Flow createPostHostConnectFlow(HostInventory host);
}
