// Stand-in for the host platform: creates an L3 network on an L2 network.
package org.fenlario.header.network.l3;

import org.fenlario.header.message.APICreateMessage;

public class APICreateL3NetworkMsg extends APICreateMessage {
    private String l2NetworkUuid;
    private String type;
    private String category;

    public String getL2NetworkUuid() {
        return l2NetworkUuid;
    }

    public String getType() {
        return type;
    }

    public String getCategory() {
        return category;
    }
}
