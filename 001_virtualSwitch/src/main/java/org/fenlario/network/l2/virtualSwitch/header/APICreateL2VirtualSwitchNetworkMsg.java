/*
 * Create request for a virtual switch. It adds no fields to the base L2 create and differs from it
 * only in the type it reports.
 */
package org.fenlario.network.l2.virtualSwitch.header;

import org.fenlario.header.network.l2.APICreateL2NetworkEvent;
import org.fenlario.header.network.l2.APICreateL2NetworkMsg;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

@RestRequest(path = "/l2-networks/virtual-switches", method = HttpMethod.POST, parameterName = "params", responseClass = APICreateL2NetworkEvent.class)
public class APICreateL2VirtualSwitchNetworkMsg extends APICreateL2NetworkMsg {
    /**
     * The constant type is what marks the network as a virtual switch.
     */
    @Override
    public String getType() {
        return VirtualSwitchConstant.L2_VIRTUAL_SWITCH_NETWORK_TYPE;
    }
}
