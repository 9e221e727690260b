// Stand-in for the host platform: extension called after a host has connected.
package org.fenlario.header.host;

import org.fenlario.header.core.Completion;

public interface HostAfterConnectedExtensionPoint {
    void afterHostConnected(HostInventory host, Completion completion);
}
