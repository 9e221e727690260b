// Stand-in for the host platform: sees the reply of every virtual router ping.
package org.fenlario.network.service.virtualrouter;

import org.fenlario.header.message.MessageReply;

public interface VirtualRouterTrackerExtensionPoint {
    void handleTracerReply(String resourceUuid, MessageReply reply);
}
