/*
 * Stores one row per configuration task of an SLB VM instance: its vmInstanceUuid, a configuration
 * version, the task's name and data as strings, a retry count, the last failure text, a status and
 * two timestamps. The class is a plain JPA entity whose getters and setters hold no logic, so the
 * code that reads and updates these rows decides how status, retryNumber and the dates change. The
 * class annotations link each row to SlbVmInstanceVO through vmInstanceUuid matching that entity's
 * uuid, including soft-deletion cascades from that parent.
 */
package org.fenlario.network.service.slb.configManager;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.fenlario.header.vo.EntityGraph;
import org.fenlario.header.vo.ForeignKey;
import org.fenlario.header.vo.SoftDeletionCascade;
import org.fenlario.header.vo.SoftDeletionCascades;
import org.fenlario.network.service.slb.SlbVmInstanceVO;

@Entity
@Table
@EntityGraph(parents = @EntityGraph.Neighbour(type = SlbVmInstanceVO.class, myField = "vmInstanceUuid", targetField = "uuid"))
@SoftDeletionCascades(@SoftDeletionCascade(parent = SlbVmInstanceVO.class, joinColumn = "vmInstanceUuid"))
public class SlbVmInstanceConfigTaskVO {
    /**
     * The database assigns the id on insert, so a newly constructed object holds 0 here until it
     * is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;

    /**
     * Declared as a foreign key to SlbVmInstanceVO with a CASCADE delete action, which ties this
     * row to its parent VM instance record.
     */
    @Column
    @ForeignKey(parentEntityClass = SlbVmInstanceVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String vmInstanceUuid;

    /**
     * This is a primitive long, so an unset version reads as 0 rather than null, and the same
     * holds for retryNumber.
     */
    @Column
    private long configVersion;

    @Column
    private String taskName;

    @Column
    private String taskData;

    @Column
    private String lastFailedReason;

    @Column
    private long retryNumber;

    /**
     * Stored as the enum constant's name, so renaming a constant in SlbVmInstanceConfigTaskStatus
     * leaves existing rows unreadable.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private SlbVmInstanceConfigTaskStatus status;

    /**
     * Nothing in this class fills either timestamp, so callers must set them.
     */
    @Column
    private Timestamp createDate;

    @Column
    private Timestamp lastOpDate;

    public SlbVmInstanceConfigTaskVO() {
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }

    public long getConfigVersion() {
        return configVersion;
    }

    public void setConfigVersion(long configVersion) {
        this.configVersion = configVersion;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskData() {
        return taskData;
    }

    public void setTaskData(String taskData) {
        this.taskData = taskData;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public long getRetryNumber() {
        return retryNumber;
    }

    public void setRetryNumber(long retryNumber) {
        this.retryNumber = retryNumber;
    }

    public String getLastFailedReason() {
        return lastFailedReason;
    }

    public void setLastFailedReason(String lastFailedReason) {
        this.lastFailedReason = lastFailedReason;
    }

    public SlbVmInstanceConfigTaskStatus getStatus() {
        return status;
    }

    public void setStatus(SlbVmInstanceConfigTaskStatus status) {
        this.status = status;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
