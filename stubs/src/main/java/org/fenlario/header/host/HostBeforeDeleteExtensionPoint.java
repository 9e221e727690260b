// Stand-in for the host platform: extension called before a host is deleted.
package org.fenlario.header.host;

import org.fenlario.header.core.Completion;

public interface HostBeforeDeleteExtensionPoint {
    void beforeDeleteHost(HostInventory host, Completion completion);
}
