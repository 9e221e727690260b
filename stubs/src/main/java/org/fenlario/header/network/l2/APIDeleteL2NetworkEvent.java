// Stand-in for the host platform: the answer to deleting an L2 network.
package org.fenlario.header.network.l2;

import org.fenlario.header.message.APIEvent;

public class APIDeleteL2NetworkEvent extends APIEvent {
    public APIDeleteL2NetworkEvent() {
    }

    public APIDeleteL2NetworkEvent(String apiId) {
        super(apiId);
    }
}
