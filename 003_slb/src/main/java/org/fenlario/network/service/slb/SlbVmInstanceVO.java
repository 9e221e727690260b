/*
 * Persisted record for a load-balancer VM, kept in its own table joined to the parent
 * virtual-router row by uuid and tied to the VM instance entity class. It adds the owning SLB
 * group, the applied config version, and the config task rows that point at this VM, loaded
 * eagerly with the instance. The destroy flow reads the group uuid to decide whether the group
 * must be told.
 */
package org.fenlario.network.service.slb;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import org.fenlario.appliancevm.ApplianceVmVO;
import org.fenlario.header.tag.AutoDeleteTag;
import org.fenlario.header.vm.VmInstanceEO;
import org.fenlario.header.vo.EO;
import org.fenlario.header.vo.ForeignKey;
import org.fenlario.header.vo.NoView;
import org.fenlario.network.service.slb.configManager.SlbVmInstanceConfigTaskVO;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmVO;

@Entity
@Table
@PrimaryKeyJoinColumn(name = "uuid", referencedColumnName = "uuid")
@EO(EOClazz = VmInstanceEO.class, needView = false)
@AutoDeleteTag
public class SlbVmInstanceVO extends VirtualRouterVmVO {

    /**
     * RESTRICT means a group row cannot be deleted while any instance still points at it; null
     * means the instance has no group.
     */
    @Column
    @ForeignKey(parentEntityClass = SlbGroupVO.class, parentKey = "uuid", onDeleteAction = ForeignKey.ReferenceOption.RESTRICT)
    private String slbGroupUuid;

    // The group config version this instance was last brought to (0 for a row inserted without it).
    @Column(columnDefinition = "bigint default 0")
    private long configVersion;

    /**
     * Task rows hold the link in their own vmInstanceUuid column, so this side only reads it and
     * never writes it.
     */
    @OneToMany(fetch = FetchType.EAGER)
    @JoinColumn(name = "vmInstanceUuid", insertable = false, updatable = false)
    @NoView
    private Set<SlbVmInstanceConfigTaskVO> configTasks = new HashSet<>();

    /**
     * Copies group and version on top of the parent copy; configTasks stays a new empty set.
     */
    public SlbVmInstanceVO(SlbVmInstanceVO other) {
        super(other);
        this.slbGroupUuid = other.slbGroupUuid;
        this.configVersion = other.configVersion;
    }

    /**
     * Builds from an appliance VM record, leaving the group null and the version 0.
     */
    public SlbVmInstanceVO(ApplianceVmVO other) {
        super(other);
    }

    public SlbVmInstanceVO() {
    }

    public String getSlbGroupUuid() {
        return slbGroupUuid;
    }

    public void setSlbGroupUuid(String slbGroupUuid) {
        this.slbGroupUuid = slbGroupUuid;
    }

    public long getConfigVersion() {
        return configVersion;
    }

    public void setConfigVersion(long configVersion) {
        this.configVersion = configVersion;
    }

    public Set<SlbVmInstanceConfigTaskVO> getConfigTasks() {
        return configTasks;
    }

    public void setConfigTasks(Set<SlbVmInstanceConfigTaskVO> configTasks) {
        this.configTasks = configTasks;
    }
}
