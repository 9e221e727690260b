// Stand-in for the host platform: the reply to L2NetworkDeletionMsg.
package org.fenlario.header.network.l2;

import org.fenlario.header.message.MessageReply;

public class L2NetworkDeletionReply extends MessageReply {
}
