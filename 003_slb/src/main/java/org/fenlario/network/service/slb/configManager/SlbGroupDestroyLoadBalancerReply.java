/*
 * Reply to the destroy request. It adds no fields to the base reply.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.header.message.MessageReply;

public class SlbGroupDestroyLoadBalancerReply extends MessageReply {
}
