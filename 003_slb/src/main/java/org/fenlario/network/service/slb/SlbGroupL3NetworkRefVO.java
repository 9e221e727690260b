/*
 * JPA entity that links one SLB group to one L3 network and tags the link with a role string in
 * type. Each row carries two foreign keys declared with cascade on delete, one to the group and
 * one to the L3 network, and the entity graph names the group as its parent. A group attached to
 * several networks has several rows, one per network.
 */
package org.fenlario.network.service.slb;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.fenlario.header.network.l3.L3NetworkEO;
import org.fenlario.header.vo.EntityGraph;
import org.fenlario.header.vo.ForeignKey;

/**
 * One L3 network of an SLB group; type is a SlbL3NetworkType name (FrontEnd or Backend).
 */
@Entity
@Table
@EntityGraph(parents = {@EntityGraph.Neighbour(type = SlbGroupVO.class, myField = "slbGroupUuid", targetField = "uuid")})
public class SlbGroupL3NetworkRefVO {
    // The database assigns id on insert; as a primitive long it reads 0 until the row is
    // persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;

    @Column
    @ForeignKey(parentEntityClass = SlbGroupVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String slbGroupUuid;

    @Column
    @ForeignKey(parentEntityClass = L3NetworkEO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String l3NetworkUuid;

    // Plain string with no check in this class; any value set here is stored as given.
    @Column
    private String type;

    // This class does not fill the timestamps, so whoever builds the row sets createDate and
    // lastOpDate.
    @Column
    private Timestamp createDate;

    @Column
    private Timestamp lastOpDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSlbGroupUuid() {
        return slbGroupUuid;
    }

    public void setSlbGroupUuid(String slbGroupUuid) {
        this.slbGroupUuid = slbGroupUuid;
    }

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }

    public void setL3NetworkUuid(String l3NetworkUuid) {
        this.l3NetworkUuid = l3NetworkUuid;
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
