// Stand-in for the host platform: attaches a security group to an L3 network.
package org.fenlario.network.securitygroup;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

@RestRequest(path = "/security-groups/{securityGroupUuid}/l3-networks/{l3NetworkUuid}", method = HttpMethod.POST,
        responseClass = APICreateSecurityGroupEvent.class)
public class APIAttachSecurityGroupToL3NetworkMsg extends APIMessage {
    @APIParam(resourceType = SecurityGroupVO.class)
    private String securityGroupUuid;
    @APIParam(resourceType = L3NetworkVO.class)
    private String l3NetworkUuid;

    public String getSecurityGroupUuid() {
        return securityGroupUuid;
    }

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }
}
