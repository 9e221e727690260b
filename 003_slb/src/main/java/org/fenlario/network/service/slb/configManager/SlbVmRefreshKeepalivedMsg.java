/*
 * A request that needs a reply and is addressed by vmInstanceUuid to a VM instance, carrying the
 * SLB group and a list of monitor IP strings.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.vm.VmInstanceMessage;
import org.fenlario.network.service.slb.SlbGroupInventory;

public class SlbVmRefreshKeepalivedMsg extends NeedReplyMessage implements VmInstanceMessage {
    private String vmInstanceUuid;
    private SlbGroupInventory group;
    /**
     * Stays null unless setMonitorIps is called, and the setter keeps the list it is given instead
     * of copying it.
     */
    private List<String> monitorIps;

    @Override
    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public SlbGroupInventory getGroup() {
        return group;
    }

    public void setGroup(SlbGroupInventory group) {
        this.group = group;
    }

    public List<String> getMonitorIps() {
        return monitorIps;
    }

    public void setMonitorIps(List<String> monitorIps) {
        this.monitorIps = monitorIps;
    }
}
