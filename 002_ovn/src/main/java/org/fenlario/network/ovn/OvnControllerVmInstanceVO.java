package org.fenlario.network.ovn;

import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import org.fenlario.appliancevm.ApplianceVmVO;

/**
 * An appliance VM that runs an ovn controller; it adds no columns of its own.
 */
@Entity
@Table
@PrimaryKeyJoinColumn(name = "uuid", referencedColumnName = "uuid")
public class OvnControllerVmInstanceVO extends ApplianceVmVO {
    public OvnControllerVmInstanceVO() {
    }

    public OvnControllerVmInstanceVO(ApplianceVmVO other) {
        super(other);
    }
}
