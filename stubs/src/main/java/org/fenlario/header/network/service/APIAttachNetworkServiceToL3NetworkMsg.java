// Stand-in for the host platform: attaches network services to an L3 network, by provider uuid.
package org.fenlario.header.network.service;

import java.util.List;
import java.util.Map;

import org.fenlario.header.message.APIMessage;

public class APIAttachNetworkServiceToL3NetworkMsg extends APIMessage {
    private String l3NetworkUuid;
    // provider uuid to the service types taken from it
    private Map<String, List<String>> networkServices;

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }

    public Map<String, List<String>> getNetworkServices() {
        return networkServices;
    }
}
