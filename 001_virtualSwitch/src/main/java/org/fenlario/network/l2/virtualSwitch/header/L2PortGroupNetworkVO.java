package org.fenlario.network.l2.virtualSwitch.header;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.network.l2.L2NetworkVO;

/**
 * A port group: an L2 network on a virtual switch, tagged with a vlan id (0 for untagged).
 */
@Entity
@Table
public class L2PortGroupNetworkVO extends L2NetworkVO {
    @Column
    private String vSwitchUuid;
    @Column
    private Integer vlanId;

    public L2PortGroupNetworkVO() {
    }

    // the common L2 fields come from the row the L2 manager prepared
    public L2PortGroupNetworkVO(L2NetworkVO vo) {
        super(vo);
    }

    public String getVSwitchUuid() {
        return vSwitchUuid;
    }

    public void setVSwitchUuid(String vSwitchUuid) {
        this.vSwitchUuid = vSwitchUuid;
    }

    public Integer getVlanId() {
        return vlanId;
    }

    public void setVlanId(Integer vlanId) {
        this.vlanId = vlanId;
    }
}
