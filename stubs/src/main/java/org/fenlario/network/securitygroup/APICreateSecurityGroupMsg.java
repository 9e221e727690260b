// Stand-in for the host platform: creates a security group.
package org.fenlario.network.securitygroup;

import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

@RestRequest(path = "/security-groups", method = HttpMethod.POST, parameterName = "params", responseClass = APICreateSecurityGroupEvent.class)
public class APICreateSecurityGroupMsg extends APICreateMessage {
    @APIParam(maxLength = 255)
    private String name;
    @APIParam(required = false)
    private String vSwitchType;

    public String getName() {
        return name;
    }

    public String getvSwitchType() {
        return vSwitchType;
    }
}
