// Stand-in for the host platform: deletes an L2 network.
package org.fenlario.header.network.l2;

import org.fenlario.header.message.NeedReplyMessage;

public class L2NetworkDeletionMsg extends NeedReplyMessage implements L2NetworkMessage {
    private String l2NetworkUuid;
    private boolean forceDelete;

    public String getL2NetworkUuid() {
        return l2NetworkUuid;
    }

    public void setL2NetworkUuid(String l2NetworkUuid) {
        this.l2NetworkUuid = l2NetworkUuid;
    }

    public boolean isForceDelete() {
        return forceDelete;
    }

    public void setForceDelete(boolean forceDelete) {
        this.forceDelete = forceDelete;
    }
}
