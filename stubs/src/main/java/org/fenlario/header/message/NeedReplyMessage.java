// Stand-in for the host platform: a message whose sender waits for a MessageReply.
package org.fenlario.header.message;

public abstract class NeedReplyMessage extends Message {
    protected long timeout = -1;

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}
