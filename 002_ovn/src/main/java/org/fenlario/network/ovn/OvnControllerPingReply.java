/*
 * Ping answer with no fields; success and error come from MessageReply.
 */
package org.fenlario.network.ovn;

import org.fenlario.header.message.MessageReply;

public class OvnControllerPingReply extends MessageReply {
}
