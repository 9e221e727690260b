// Stand-in for the host platform: detaches an L2 network from several hosts.
package org.fenlario.header.network.l2;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;

public class BatchL2NetworkDetachFromHostMsg extends NeedReplyMessage implements L2NetworkMessage {
    private String l2NetworkUuid;
    private List<String> hostUuids;

    public String getL2NetworkUuid() {
        return l2NetworkUuid;
    }

    public void setL2NetworkUuid(String l2NetworkUuid) {
        this.l2NetworkUuid = l2NetworkUuid;
    }

    public List<String> getHostUuids() {
        return hostUuids;
    }

    public void setHostUuids(List<String> hostUuids) {
        this.hostUuids = hostUuids;
    }
}
