// Stand-in for the host platform: reply to VipDeletionMsg.
package org.fenlario.network.service.vip;

import org.fenlario.header.message.MessageReply;

public class VipDeletionReply extends MessageReply {
}
