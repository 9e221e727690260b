// Stand-in for the host platform: a virtual router VM (an appliance VM with a public network).
package org.fenlario.network.service.virtualrouter;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import org.fenlario.appliancevm.ApplianceVmVO;

@Entity
@Table
@PrimaryKeyJoinColumn(name = "uuid", referencedColumnName = "uuid")
public class VirtualRouterVmVO extends ApplianceVmVO {
    @Column
    private String publicNetworkUuid;

    public VirtualRouterVmVO() {
    }

    public VirtualRouterVmVO(ApplianceVmVO other) {
        super(other);
        if (other instanceof VirtualRouterVmVO) {
            publicNetworkUuid = ((VirtualRouterVmVO) other).publicNetworkUuid;
        }
    }

    public String getPublicNetworkUuid() {
        return publicNetworkUuid;
    }

    public void setPublicNetworkUuid(String publicNetworkUuid) {
        this.publicNetworkUuid = publicNetworkUuid;
    }
}
