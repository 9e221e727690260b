// Stand-in for the host platform: the API view of an instance offering.
package org.fenlario.header.configuration;

import java.io.Serializable;
import java.sql.Timestamp;

import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = InstanceOfferingVO.class)
public class InstanceOfferingInventory implements Serializable {
    private String uuid;
    private String name;
    private String description;
    private int cpuNum;
    private int cpuSpeed;
    private long memorySize;
    private String allocatorStrategy;
    private int sortKey;
    private String state;
    private String type;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    public InstanceOfferingInventory() {
    }

    protected InstanceOfferingInventory(InstanceOfferingVO vo) {
        uuid = vo.getUuid();
        name = vo.getName();
        description = vo.getDescription();
        cpuNum = vo.getCpuNum();
        cpuSpeed = vo.getCpuSpeed();
        memorySize = vo.getMemorySize();
        allocatorStrategy = vo.getAllocatorStrategy();
        sortKey = vo.getSortKey();
        state = vo.getState() == null ? null : vo.getState().toString();
        type = vo.getType();
        createDate = vo.getCreateDate();
        lastOpDate = vo.getLastOpDate();
    }

    public static InstanceOfferingInventory valueOf(InstanceOfferingVO vo) {
        return new InstanceOfferingInventory(vo);
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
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
}
