// Stand-in for the host platform: a host attached to an SDN controller, with the nics and tunnel settings it was added with.
package org.fenlario.sdnController.header;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table
public class SdnControllerHostRefVO {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;
    @Column
    private String sdnControllerUuid;
    @Column
    private String hostUuid;
    @Column
    private String vSwitchType;
    @Column
    private String vtepIp;
    @Column
    private String netmask;
    @Column
    private String bondMode;
    @Column
    private String lacpMode;
    // JSON maps of nic name to PCI address and to driver
    @Column(length = 2048)
    private String nicPciAddresses;
    @Column(length = 2048)
    private String nicDrivers;
    @Column
    private String l2NetworkUuid;

    public String getSdnControllerUuid() {
        return sdnControllerUuid;
    }

    public void setSdnControllerUuid(String sdnControllerUuid) {
        this.sdnControllerUuid = sdnControllerUuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getvSwitchType() {
        return vSwitchType;
    }

    public void setvSwitchType(String vSwitchType) {
        this.vSwitchType = vSwitchType;
    }

    public String getVtepIp() {
        return vtepIp;
    }

    public void setVtepIp(String vtepIp) {
        this.vtepIp = vtepIp;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public String getBondMode() {
        return bondMode;
    }

    public void setBondMode(String bondMode) {
        this.bondMode = bondMode;
    }

    public String getLacpMode() {
        return lacpMode;
    }

    public void setLacpMode(String lacpMode) {
        this.lacpMode = lacpMode;
    }

    public String getNicPciAddresses() {
        return nicPciAddresses;
    }

    public void setNicPciAddresses(String nicPciAddresses) {
        this.nicPciAddresses = nicPciAddresses;
    }

    public String getNicDrivers() {
        return nicDrivers;
    }

    public void setNicDrivers(String nicDrivers) {
        this.nicDrivers = nicDrivers;
    }
}
