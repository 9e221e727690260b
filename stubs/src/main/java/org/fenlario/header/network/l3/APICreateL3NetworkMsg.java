// Stand-in for the host platform: creates an L3 network on an L2 network.
package org.fenlario.header.network.l3;

import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

@RestRequest(path = "/l3-networks", method = HttpMethod.POST, parameterName = "params", responseClass = APICreateL3NetworkEvent.class)
public class APICreateL3NetworkMsg extends APICreateMessage {
    @APIParam(maxLength = 255)
    private String name;
    @APIParam(resourceType = L2NetworkVO.class)
    private String l2NetworkUuid;
    @APIParam(required = false)
    private String type = "L3BasicNetwork";
    @APIParam(validValues = {"Public", "Private", "System"})
    private String category;

    public String getName() {
        return name;
    }

    public String getL2NetworkUuid() {
        return l2NetworkUuid;
    }

    public String getType() {
        return type;
    }

    public String getCategory() {
        return category;
    }
}
