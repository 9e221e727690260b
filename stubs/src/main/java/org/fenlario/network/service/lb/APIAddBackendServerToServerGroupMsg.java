// Stand-in for the host platform: the API that adds backend nics to a load balancer server group.
package org.fenlario.network.service.lb;

import java.util.List;
import java.util.Map;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(path = "/load-balancers/servergroups/{serverGroupUuid}/backendservers", method = HttpMethod.POST, parameterName = "params",
        responseClass = APIAddBackendServerToServerGroupEvent.class)
public class APIAddBackendServerToServerGroupMsg extends APIMessage {
    @APIParam(resourceType = LoadBalancerServerGroupVO.class)
    private String serverGroupUuid;
    // each map holds the nic "uuid" (and its "weight")
    @APIParam(required = false)
    private List<Map<String, String>> vmNics;

    public String getServerGroupUuid() {
        return serverGroupUuid;
    }

    public void setServerGroupUuid(String serverGroupUuid) {
        this.serverGroupUuid = serverGroupUuid;
    }

    public List<Map<String, String>> getVmNics() {
        return vmNics;
    }

    public void setVmNics(List<Map<String, String>> vmNics) {
        this.vmNics = vmNics;
    }
}
