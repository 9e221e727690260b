// Stand-in for the host platform: the answer to deleting an L3 network.
package org.fenlario.header.network.l3;

import org.fenlario.header.message.APIEvent;

public class APIDeleteL3NetworkEvent extends APIEvent {
    public APIDeleteL3NetworkEvent() {
    }

    public APIDeleteL3NetworkEvent(String apiId) {
        super(apiId);
    }
}
