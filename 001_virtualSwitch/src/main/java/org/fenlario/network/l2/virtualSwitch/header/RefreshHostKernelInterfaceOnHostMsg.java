package org.fenlario.network.l2.virtualSwitch.header;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Sets every kernel interface of a host on the host again, e.g. after it reconnected.
 */
public class RefreshHostKernelInterfaceOnHostMsg extends NeedReplyMessage {
    private String hostUuid;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}
