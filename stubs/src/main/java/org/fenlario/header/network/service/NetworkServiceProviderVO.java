// Stand-in for the host platform: a network service provider and the service types it offers.
package org.fenlario.header.network.service;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class NetworkServiceProviderVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private String type;
    @ElementCollection(fetch = FetchType.EAGER)
    @CollectionTable(name = "NetworkServiceTypeVO", joinColumns = @JoinColumn(name = "networkServiceProviderUuid"))
    @Column(name = "type")
    private Set<String> networkServiceTypes = new HashSet<>();

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Set<String> getNetworkServiceTypes() {
        return networkServiceTypes;
    }
}
