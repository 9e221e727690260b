// Stand-in for the host platform: connects an appliance VM again, running the reconnect flows of its kind.
package org.fenlario.header.vm;

import org.fenlario.appliancevm.ApplianceVmVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

@RestRequest(path = "/vm-instances/appliances/{vmInstanceUuid}/actions", method = HttpMethod.PUT, isAction = true,
        responseClass = APIReconnectApplianceVmEvent.class)
public class APIReconnectApplianceVmMsg extends APIMessage implements VmInstanceMessage {
    @APIParam(resourceType = ApplianceVmVO.class)
    private String vmInstanceUuid;

    @Override
    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }
}
