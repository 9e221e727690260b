/*
 * Reply message type that adds no fields to MessageReply.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.header.message.MessageReply;

public class SlbVmDestroyLoadBalancerReply extends MessageReply {
}
