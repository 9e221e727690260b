// Stand-in for the host platform: attaches an L2 network to a cluster.
package org.fenlario.header.network.l2;

import java.util.Map;

import org.fenlario.header.cluster.ClusterVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

@RestRequest(path = "/l2-networks/{l2NetworkUuid}/clusters/{clusterUuid}", method = HttpMethod.POST, responseClass = APIAttachL2NetworkToClusterEvent.class)
public class APIAttachL2NetworkToClusterMsg extends APIMessage implements L2NetworkMessage {
    @APIParam(resourceType = L2NetworkVO.class)
    private String l2NetworkUuid;
    @APIParam(resourceType = ClusterVO.class)
    private String clusterUuid;
    @APIParam(required = false)
    private String l2ProviderType;
    @APIParam(required = false)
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
