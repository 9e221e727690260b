// Stand-in for the host platform: the API that removes backend nics from a load balancer server group.
package org.fenlario.network.service.lb;

import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(path = "/load-balancers/servergroups/{serverGroupUuid}/backendservers/actions", method = HttpMethod.PUT, isAction = true,
        responseClass = APIRemoveBackendServerFromServerGroupEvent.class)
public class APIRemoveBackendServerFromServerGroupMsg extends APIMessage {
    @APIParam(resourceType = LoadBalancerServerGroupVO.class)
    private String serverGroupUuid;
    @APIParam(nonempty = true)
    private List<String> vmNicUuids;

    public String getServerGroupUuid() {
        return serverGroupUuid;
    }

    public List<String> getVmNicUuids() {
        return vmNicUuids;
    }
}
