/*
 * Synchronous GET query for kernel interfaces, answered within the same call by
 * APIGetCandidateHostKernelInterfacesReply.
 */
package org.fenlario.network.l2.virtualSwitch.header;

import java.util.List;

import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Lists the kernel interfaces on the given hosts and/or L2 network; with neither, all of them.
 */
@RestRequest(path = "/l2-networks/virtual-switches/host-kernel-interfaces/candidates", method = HttpMethod.GET, responseClass = APIGetCandidateHostKernelInterfacesReply.class)
public class APIGetCandidateHostKernelInterfacesMsg extends APISyncCallMessage {
    /**
     * Optional; when it is set, it must name an existing L2 network.
     */
    @APIParam(required = false, resourceType = L2NetworkVO.class)
    private String l2NetworkUuid;
    /**
     * Optional; every listed uuid must be an existing host. Both filters may be given together.
     */
    @APIParam(required = false, resourceType = HostVO.class)
    private List<String> hostUuids;

    public String getL2NetworkUuid() {
        return l2NetworkUuid;
    }

    public void setL2NetworkUuid(String l2NetworkUuid) {
        this.l2NetworkUuid = l2NetworkUuid;
    }

    public List<String> getHostUuids() {
        return hostUuids;
    }

    public void setHostUuids(List<String> hostUuids) {
        this.hostUuids = hostUuids;
    }
}
