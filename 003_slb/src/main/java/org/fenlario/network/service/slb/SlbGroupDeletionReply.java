/*
 * Empty MessageReply subtype that adds no fields or behaviour of its own.
 */
package org.fenlario.network.service.slb;

import org.fenlario.header.message.MessageReply;

public class SlbGroupDeletionReply extends MessageReply {
}
