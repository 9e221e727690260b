// Stand-in for the host platform: deletes a bonding.
package org.fenlario.header.bonding;

import org.fenlario.header.message.NeedReplyMessage;

public class BondingDeletionMsg extends NeedReplyMessage {
    private String bondingUuid;

    public String getBondingUuid() {
        return bondingUuid;
    }

    public void setBondingUuid(String bondingUuid) {
        this.bondingUuid = bondingUuid;
    }
}
