// Stand-in for the host platform: the keepalived configuration of one router (or HA group).
package org.fenlario.network.service.virtualrouter.vyos;

import java.util.ArrayList;
import java.util.List;

public class VyosKeepalivedInventory {
    private String vrUuid;
    private long updateVersion;
    private List<VyosKeepalivedMonitorVO> monitors = new ArrayList<>();

    public String getVrUuid() {
        return vrUuid;
    }

    public void setVrUuid(String vrUuid) {
        this.vrUuid = vrUuid;
    }

    public long getUpdateVersion() {
        return updateVersion;
    }

    public void setUpdateVersion(long updateVersion) {
        this.updateVersion = updateVersion;
    }

    public List<VyosKeepalivedMonitorVO> getMonitors() {
        return monitors;
    }

    // the monitor list becomes this one monitor
    public void setMonitors(VyosKeepalivedMonitorVO monitor) {
        this.monitors = new ArrayList<>();
        this.monitors.add(monitor);
    }
}
