// Stand-in for the host platform: the columns shared by an instance offering's entity and its deleted copy.
package org.fenlario.header.configuration;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

import org.fenlario.header.vo.ResourceVO;

@MappedSuperclass
public class InstanceOfferingAO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private int cpuNum;
    @Column
    private int cpuSpeed;
    @Column
    private long memorySize;
    @Column
    private String allocatorStrategy;
    @Column
    private int sortKey;
    @Column
    @Enumerated(EnumType.STRING)
    private InstanceOfferingState state;
    @Column
    @Enumerated(EnumType.STRING)
    private InstanceOfferingDuration duration;
    @Column
    private String type;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;
    // the owner given on creation; not a column of this table
    @Transient
    private String accountUuid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCpuNum() {
        return cpuNum;
    }

    public void setCpuNum(int cpuNum) {
        this.cpuNum = cpuNum;
    }

    public int getCpuSpeed() {
        return cpuSpeed;
    }

    public void setCpuSpeed(int cpuSpeed) {
        this.cpuSpeed = cpuSpeed;
    }

    public long getMemorySize() {
        return memorySize;
    }

    public void setMemorySize(long memorySize) {
        this.memorySize = memorySize;
    }

    public String getAllocatorStrategy() {
        return allocatorStrategy;
    }

    public void setAllocatorStrategy(String allocatorStrategy) {
        this.allocatorStrategy = allocatorStrategy;
    }

    public int getSortKey() {
        return sortKey;
    }

    public void setSortKey(int sortKey) {
        this.sortKey = sortKey;
    }

    public InstanceOfferingState getState() {
        return state;
    }

    public void setState(InstanceOfferingState state) {
        this.state = state;
    }

    public InstanceOfferingDuration getDuration() {
        return duration;
    }

    public void setDuration(InstanceOfferingDuration duration) {
        this.duration = duration;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }
}
