/*
 * JPA entity that stores one monitored IP string per row for an SLB group, so a group with three
 * monitored IPs has three rows sharing its slbGroupUuid. The group link is declared as a foreign
 * key with cascade on delete, and the entity graph names the group as parent.
 */
package org.fenlario.network.service.slb;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.fenlario.header.vo.EntityGraph;
import org.fenlario.header.vo.ForeignKey;

/**
 * One IP that keepalived on the group's instances monitors.
 */
@Entity
@Table
@EntityGraph(parents = {@EntityGraph.Neighbour(type = SlbGroupVO.class, myField = "slbGroupUuid", targetField = "uuid")})
public class SlbGroupMonitorIpVO {
    // Boxed Long, so id is null rather than 0 until the database assigns it on insert.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private Long id;

    @Column
    @ForeignKey(parentEntityClass = SlbGroupVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String slbGroupUuid;

    // Stored as a free string; this class neither parses nor checks the address format.
    @Column
    private String monitorIp;

    @Column
    private Timestamp createDate;

    @Column
    private Timestamp lastOpDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSlbGroupUuid() {
        return slbGroupUuid;
    }

    public void setSlbGroupUuid(String slbGroupUuid) {
        this.slbGroupUuid = slbGroupUuid;
    }

    public String getMonitorIp() {
        return monitorIp;
    }

    public void setMonitorIp(String monitorIp) {
        this.monitorIp = monitorIp;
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
