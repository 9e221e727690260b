/*
 * Empty reply; only the success or error state from MessageReply is read.
 */
package org.fenlario.network.service.slb;

import org.fenlario.header.message.MessageReply;

public class SlbVmInstanceOnDestroyReply extends MessageReply {
}
