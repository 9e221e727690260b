// Stand-in for the host platform: the answer to APIRemoveSdnControllerMsg.
package org.fenlario.sdnController.header;

import org.fenlario.header.message.APIEvent;

public class APIRemoveSdnControllerEvent extends APIEvent {
    public APIRemoveSdnControllerEvent(String apiId) {
        super(apiId);
    }
}
