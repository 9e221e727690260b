// Stand-in for the host platform: a message that comes in through the REST API.
package org.fenlario.header.message;

import java.util.List;

import org.fenlario.header.identity.SessionInventory;

public abstract class APIMessage extends NeedReplyMessage {
    private SessionInventory session;
    private List<String> systemTags;
    private List<String> userTags;

    public SessionInventory getSession() {
        return session;
    }

    public void setSession(SessionInventory session) {
        this.session = session;
    }

    public List<String> getSystemTags() {
        return systemTags;
    }

    public void setSystemTags(List<String> systemTags) {
        this.systemTags = systemTags;
    }

    public List<String> getUserTags() {
        return userTags;
    }

    public void setUserTags(List<String> userTags) {
        this.userTags = userTags;
    }
}
