// Stand-in for the host platform: the reply to an API message.
package org.fenlario.header.message;

public class APIReply extends MessageReply {
}
