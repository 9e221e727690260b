// Stand-in for the host platform: creates a plain (untagged) L2 network.
package org.fenlario.header.network.l2;

import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

@RestRequest(path = "/l2-networks/no-vlan", method = HttpMethod.POST, parameterName = "params", responseClass = APICreateL2NetworkEvent.class)
public class APICreateL2NoVlanNetworkMsg extends APICreateL2NetworkMsg {
    @Override
    public String getType() {
        return "L2NoVlanNetwork";
    }
}
