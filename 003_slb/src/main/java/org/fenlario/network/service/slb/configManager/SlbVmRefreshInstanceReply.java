/*
 * Empty reply type that carries only what MessageReply itself carries.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.header.message.MessageReply;

public class SlbVmRefreshInstanceReply extends MessageReply {
}
