/*
 * JPA entity for an SLB group. It holds scalar columns, a cascading foreign key to its offering,
 * and four eagerly loaded child sets joined on the children's slbGroupUuid column. Those joins are
 * neither insertable nor updatable, so group membership changes by writing the child rows, not by
 * editing these sets. accountUuid is transient; getAccountUuid routes through
 * OwnedByAccountAspect's around advice, which proceeds via SlbGroupVO$AjcClosure1 to a body that
 * returns the field.
 */
package org.fenlario.network.service.slb;

import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.fenlario.header.aspect.OwnedByAccountAspect;
import org.fenlario.header.identity.OwnedByAccount;
import org.fenlario.header.vo.BaseResource;
import org.fenlario.header.vo.EntityGraph;
import org.fenlario.header.vo.ForeignKey;
import org.fenlario.header.vo.NoView;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.header.vo.ToInventory;
import org.fenlario.header.vo.VoAspect;

/**
 * Declares the offering as parent through slbOfferingUuid, and load balancers and VMs as friends
 * matched on their slbGroupUuid; network refs and monitor IPs are not listed here.
 */
@Entity
@Table
@BaseResource
@EntityGraph(
        parents = {@EntityGraph.Neighbour(
        type = SlbOfferingVO.class,
        myField = "slbOfferingUuid",
        targetField = "uuid"
)},
        friends = {@EntityGraph.Neighbour(
        type = SlbLoadBalancerVO.class,
        myField = "uuid",
        targetField = "slbGroupUuid"
), @EntityGraph.Neighbour(
        type = SlbVmInstanceVO.class,
        myField = "uuid",
        targetField = "slbGroupUuid"
)}
)
public class SlbGroupVO extends ResourceVO implements OwnedByAccount, ToInventory {
    @Column
    private String name;
    @Column
    private String backendType;
    @Column
    private String deployType;
    // Declares ON DELETE CASCADE against SlbOfferingVO.uuid, so removing the offering removes
    // groups that point at it.
    @Column
    @ForeignKey(
            parentEntityClass = SlbOfferingVO.class,
            parentKey = "uuid",
            onDeleteAction = ForeignKey.ReferenceOption.CASCADE
    )
    private String slbOfferingUuid;
    @Column
    private String description;
    // Bumped on every config change pushed to the group; instances record the version they hold.
    @Column
    private long configVersion;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;
    // Eager fetch loads every child row whenever a group is loaded, which SlbGroupInventory's
    // constructor then relies on.
    @OneToMany(
            fetch = FetchType.EAGER
    )
    @JoinColumn(
            name = "slbGroupUuid",
            insertable = false,
            updatable = false
    )
    @NoView
    private Set<SlbLoadBalancerVO> lbs = new HashSet();
    @OneToMany(
            fetch = FetchType.EAGER
    )
    @JoinColumn(
            name = "slbGroupUuid",
            insertable = false,
            updatable = false
    )
    @NoView
    private Set<SlbVmInstanceVO> slbVms = new HashSet();
    @OneToMany(
            fetch = FetchType.EAGER
    )
    @JoinColumn(
            name = "slbGroupUuid",
            insertable = false,
            updatable = false
    )
    @NoView
    private Set<SlbGroupL3NetworkRefVO> networks = new HashSet();
    @OneToMany(
            fetch = FetchType.EAGER
    )
    @JoinColumn(
            name = "slbGroupUuid",
            insertable = false,
            updatable = false
    )
    @NoView
    private Set<SlbGroupMonitorIpVO> monitorIps = new HashSet();
    // Not a column: the value lives only on this instance.
    @Transient
    private String accountUuid;

    // Calls VoAspect's after-returning advice explicitly with the new instance, so the advice runs
    // on every construction, including JPA's no-arg instantiation.
    public SlbGroupVO() {
        VoAspect.aspectOf().ajc$afterReturning$org_fenlario_header_vo_VoAspect$1$a91ebce5(this);
    }

    // JPA calls this before each update flush, so the update writes a null lastOpDate in place of
    // any in-memory timestamp.
    @PreUpdate
    private void preUpdate() {
        this.lastOpDate = null;
    }

    // the account uuid is resolved through the ownership aspect
    public String getAccountUuid() {
        // The advice receives this VO plus a closure holding it; whether the plain body runs, and
        // which String comes back, is up to the advice.
        OwnedByAccountAspect aspect = OwnedByAccountAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        return (String) aspect.ajc$around$org_fenlario_header_aspect_OwnedByAccountAspect$1$92d4e9dd(this,
                new SlbGroupVO$AjcClosure1(args));
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBackendType() {
        return this.backendType;
    }

    public void setBackendType(String type) {
        this.backendType = type;
    }

    public String getDeployType() {
        return this.deployType;
    }

    public void setDeployType(String deployType) {
        this.deployType = deployType;
    }

    public Set<SlbLoadBalancerVO> getLbs() {
        return this.lbs;
    }

    public void setLbs(Set<SlbLoadBalancerVO> lbs) {
        this.lbs = lbs;
    }

    public Set<SlbVmInstanceVO> getSlbVms() {
        return this.slbVms;
    }

    public void setSlbVms(Set<SlbVmInstanceVO> instances) {
        this.slbVms = instances;
    }

    public String getSlbOfferingUuid() {
        return this.slbOfferingUuid;
    }

    public void setSlbOfferingUuid(String slbOfferingUuid) {
        this.slbOfferingUuid = slbOfferingUuid;
    }

    public Set<SlbGroupL3NetworkRefVO> getNetworks() {
        return this.networks;
    }

    public void setNetworks(Set<SlbGroupL3NetworkRefVO> networks) {
        this.networks = networks;
    }

    public long getConfigVersion() {
        return this.configVersion;
    }

    public void setConfigVersion(long configVersion) {
        this.configVersion = configVersion;
    }

    public Set<SlbGroupMonitorIpVO> getMonitorIps() {
        return this.monitorIps;
    }

    public void setMonitorIps(Set<SlbGroupMonitorIpVO> monitorIps) {
        this.monitorIps = monitorIps;
    }

    public Timestamp getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getLastOpDate() {
        return this.lastOpDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }

    // Plain body behind getAccountUuid: returns the transient field as last set.
    static final String getAccountUuid_aroundBody0(SlbGroupVO vo) {
        return vo.accountUuid;
    }
}
