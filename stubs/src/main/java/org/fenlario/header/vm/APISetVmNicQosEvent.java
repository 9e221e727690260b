// Stand-in for the host platform: the answer to setting the bandwidth limits of a VM nic.
package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;

public class APISetVmNicQosEvent extends APIEvent {
    public APISetVmNicQosEvent(String apiId) {
        super(apiId);
    }
}
