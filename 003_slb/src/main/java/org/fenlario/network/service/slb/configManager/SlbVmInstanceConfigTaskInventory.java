/*
 * Holds one config task record for a VM instance: its version, name, data, retry count, last
 * failure reason, status and timestamps. valueOf copies fields from a SlbVmInstanceConfigTaskVO,
 * either for one VO or for a whole collection, and the @Inventory annotation links this class to
 * that VO. SlbVmConfigBase$9 casts each item of the outer object's config task list to this type
 * and hands it to a per-task step.
 */
package org.fenlario.network.service.slb.configManager;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.search.Inventory;

/**
 * mappingVOClass names the VO class whose fields the constructor copies.
 */
@Inventory(mappingVOClass = SlbVmInstanceConfigTaskVO.class)
public class SlbVmInstanceConfigTaskInventory {
    private String vmInstanceUuid;
    /**
     * Version number copied from the VO; a plain long that defaults to 0 when the no-arg
     * constructor is used.
     */
    private long configVersion;
    private String taskName;
    private String taskData;
    /**
     * Retry count stored as a long; nothing in this class bounds it or increments it.
     */
    private long retryNumber;
    private String lastFailedReason;
    /**
     * Null until it is set; otherwise one of the four values of SlbVmInstanceConfigTaskStatus.
     */
    private SlbVmInstanceConfigTaskStatus status;
    private Timestamp createDate;
    private Timestamp lastOpDate;
    /**
     * Copies all nine fields through the setters, so the values here match the VO at the moment of
     * the call; a null vo throws NullPointerException on the first getter.
     */
    protected SlbVmInstanceConfigTaskInventory(SlbVmInstanceConfigTaskVO vo) {
        setVmInstanceUuid(vo.getVmInstanceUuid());
        setConfigVersion(vo.getConfigVersion());
        setTaskName(vo.getTaskName());
        setTaskData(vo.getTaskData());
        setRetryNumber(vo.getRetryNumber());
        setLastFailedReason(vo.getLastFailedReason());
        setStatus(vo.getStatus());
        setCreateDate(vo.getCreateDate());
        setLastOpDate(vo.getLastOpDate());
    }

    /**
     * Leaves object fields null and numeric fields 0.
     */
    public SlbVmInstanceConfigTaskInventory() {
    }

    public static SlbVmInstanceConfigTaskInventory valueOf(SlbVmInstanceConfigTaskVO vo) {
        return new SlbVmInstanceConfigTaskInventory(vo);
    }

    /**
     * Builds a new list in the collection's iteration order, one entry per VO. An empty collection
     * gives an empty list, and a null collection throws NullPointerException in the for-each loop.
     */
    public static List<SlbVmInstanceConfigTaskInventory> valueOf(Collection<SlbVmInstanceConfigTaskVO> vos) {
        List<SlbVmInstanceConfigTaskInventory> ret = new ArrayList<>();
        for(SlbVmInstanceConfigTaskVO vo : vos) {
            ret.add(valueOf(vo));
        }
        return ret;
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
}
