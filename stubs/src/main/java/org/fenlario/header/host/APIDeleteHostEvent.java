// Stand-in for the host platform: the answer to deleting a host.
package org.fenlario.header.host;

import org.fenlario.header.message.APIEvent;

public class APIDeleteHostEvent extends APIEvent {
    public APIDeleteHostEvent() {
    }

    public APIDeleteHostEvent(String apiId) {
        super(apiId);
    }
}
