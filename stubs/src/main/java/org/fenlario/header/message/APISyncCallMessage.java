// Stand-in for the host platform: an API message answered with an APIReply.
package org.fenlario.header.message;

public abstract class APISyncCallMessage extends APIMessage {
}
