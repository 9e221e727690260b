// Stand-in for the host platform: one command to the agent of a KVM host, sent to service "host" by host uuid.
package org.fenlario.kvm;

import org.fenlario.header.message.NeedReplyMessage;

public class KVMHostAsyncHttpCallMsg extends NeedReplyMessage {
    private String hostUuid;
    private String path;
    private Object command;
    // true while the host is still connecting
    private boolean noStatusCheck;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Object getCommand() {
        return command;
    }

    public void setCommand(Object command) {
        this.command = command;
    }

    public void setNoStatusCheck(boolean noStatusCheck) {
        this.noStatusCheck = noStatusCheck;
    }
}
