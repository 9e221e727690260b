// Stand-in for the host platform: a host fencer rule applied to some VMs.
package org.fenlario.ha;

import java.util.List;

public class VmRuleAttachFencer {
    private String fencerName;
    private List<String> vmUuids;

    public String getFencerName() {
        return fencerName;
    }

    public void setFencerName(String fencerName) {
        this.fencerName = fencerName;
    }

    public List<String> getVmUuids() {
        return vmUuids;
    }

    public void setVmUuids(List<String> vmUuids) {
        this.vmUuids = vmUuids;
    }
}
