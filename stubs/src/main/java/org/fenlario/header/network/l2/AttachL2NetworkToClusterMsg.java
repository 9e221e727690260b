// Stand-in for the host platform: attaches an L2 network to a cluster.
package org.fenlario.header.network.l2;

import java.util.Map;

import org.fenlario.header.message.NeedReplyMessage;

public class AttachL2NetworkToClusterMsg extends NeedReplyMessage implements L2NetworkMessage {
    private String l2NetworkUuid;
    private String clusterUuid;
    private String l2ProviderType;
    private Map<String, String> hostParams;

    public String getL2NetworkUuid() {
        return l2NetworkUuid;
    }

    public void setL2NetworkUuid(String l2NetworkUuid) {
        this.l2NetworkUuid = l2NetworkUuid;
    }

    public String getClusterUuid() {
        return clusterUuid;
    }

    public void setClusterUuid(String clusterUuid) {
        this.clusterUuid = clusterUuid;
    }

    public String getL2ProviderType() {
        return l2ProviderType;
    }

    public void setL2ProviderType(String l2ProviderType) {
        this.l2ProviderType = l2ProviderType;
    }

    public Map<String, String> getHostParams() {
        return hostParams;
    }

    public void setHostParams(Map<String, String> hostParams) {
        this.hostParams = hostParams;
    }
}
