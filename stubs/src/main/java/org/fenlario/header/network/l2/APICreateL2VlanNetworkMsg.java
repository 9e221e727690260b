// Stand-in for the host platform: creates an L2 network tagged with a vlan.
package org.fenlario.header.network.l2;

import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

@RestRequest(path = "/l2-networks/vlan", method = HttpMethod.POST, parameterName = "params", responseClass = APICreateL2NetworkEvent.class)
public class APICreateL2VlanNetworkMsg extends APICreateL2NetworkMsg {
    @APIParam
    private Integer vlan;

    public Integer getVlan() {
        return vlan;
    }

    public void setVlan(Integer vlan) {
        this.vlan = vlan;
    }

    @Override
    public String getType() {
        return "L2VlanNetwork";
    }
}
