/*
 * DELETE request for one kernel interface, with its uuid taken from the URL path.
 */
package org.fenlario.network.l2.virtualSwitch.header;

import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

@RestRequest(path = "/l2-networks/virtual-switches/host-kernel-interfaces/{uuid}", method = HttpMethod.DELETE, responseClass = APIDeleteHostKernelInterfaceEvent.class)
public class APIDeleteHostKernelInterfaceMsg extends APIDeleteMessage {
    /**
     * successIfResourceNotExisting lets deleting an interface that is already gone succeed instead
     * of failing validation.
     */
    @APIParam(resourceType = HostKernelInterfaceVO.class, successIfResourceNotExisting = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
