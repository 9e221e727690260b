// Stand-in for the host platform: creates a VIP, at the required address or the next free one.
package org.fenlario.network.service.vip;

import org.fenlario.header.message.NeedReplyMessage;

public class CreateVipMsg extends NeedReplyMessage {
    private String name;
    private String description;
    private String l3NetworkUuid;
    private String requiredIp;
    private boolean system;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }

    public void setL3NetworkUuid(String l3NetworkUuid) {
        this.l3NetworkUuid = l3NetworkUuid;
    }

    public String getRequiredIp() {
        return requiredIp;
    }

    public void setRequiredIp(String requiredIp) {
        this.requiredIp = requiredIp;
    }

    public boolean isSystem() {
        return system;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }
}
