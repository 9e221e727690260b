// Stand-in for the host platform: the answer to destroying a VM.
package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;

public class APIDestroyVmInstanceEvent extends APIEvent {
    public APIDestroyVmInstanceEvent() {
    }

    public APIDestroyVmInstanceEvent(String apiId) {
        super(apiId);
    }
}
