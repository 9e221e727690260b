package org.fenlario.network.service.slb;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Deletes one group: its instances, then the VIPs of its load balancers, then the group row.
 */
public class SlbGroupDeletionMsg extends NeedReplyMessage implements SlbGroupMessage {
    private String uuid;
    private boolean forceDelete;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isForceDelete() {
        return forceDelete;
    }

    public void setForceDelete(boolean forceDelete) {
        this.forceDelete = forceDelete;
    }

    @Override
    public String getSlbGroupUuid() {
        return uuid;
    }
}
