// Stand-in for the host platform: one nic an appliance VM is created with.
package org.fenlario.appliancevm;

import java.util.Map;

public class ApplianceVmNicSpec {
    private String l3NetworkUuid;
    private String metaData;
    // ip version -> address
    private Map<Integer, String> staticIp;

    public ApplianceVmNicSpec() {
    }

    public ApplianceVmNicSpec(String l3NetworkUuid, String metaData) {
        this.l3NetworkUuid = l3NetworkUuid;
        this.metaData = metaData;
    }

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }

    public void setL3NetworkUuid(String l3NetworkUuid) {
        this.l3NetworkUuid = l3NetworkUuid;
    }

    public String getMetaData() {
        return metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public Map<Integer, String> getStaticIp() {
        return staticIp;
    }

    public void setStaticIp(Map<Integer, String> staticIp) {
        this.staticIp = staticIp;
    }
}
