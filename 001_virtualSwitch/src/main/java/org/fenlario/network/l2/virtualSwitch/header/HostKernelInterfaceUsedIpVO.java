package org.fenlario.network.l2.virtualSwitch.header;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import org.fenlario.header.network.l3.UsedIpVO;

/**
 * A used IP held by a host kernel interface. Its row only adds the interface uuid to the used IP's
 * own row (same uuid), so inserting it turns an allocated IP into an interface address.
 */
@Entity
@Table
@PrimaryKeyJoinColumn(name = "uuid")
public class HostKernelInterfaceUsedIpVO extends UsedIpVO {
    @Column
    private String hostKernelInterfaceUuid;

    public String getHostKernelInterfaceUuid() {
        return hostKernelInterfaceUuid;
    }

    public void setHostKernelInterfaceUuid(String hostKernelInterfaceUuid) {
        this.hostKernelInterfaceUuid = hostKernelInterfaceUuid;
    }
}
