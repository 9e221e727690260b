// Stand-in for the host platform: the API view of an L3 network.
package org.fenlario.header.network.l3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = L3NetworkVO.class)
public class L3NetworkInventory implements Serializable {
    private String uuid;
    private String name;
    private String description;
    private String type;
    private String zoneUuid;
    private String l2NetworkUuid;
    private String state;
    private Boolean system;
    private String category;
    private Boolean enableIPAM;
    private List<IpRangeInventory> ipRanges = new ArrayList<>();

    public L3NetworkInventory() {
    }

    protected L3NetworkInventory(L3NetworkVO vo) {
        uuid = vo.getUuid();
        name = vo.getName();
        description = vo.getDescription();
        type = vo.getType();
        zoneUuid = vo.getZoneUuid();
        l2NetworkUuid = vo.getL2NetworkUuid();
        state = vo.getState();
        system = vo.isSystem();
        category = vo.getCategory() == null ? null : vo.getCategory().toString();
        enableIPAM = vo.isEnableIPAM();
        ipRanges = IpRangeInventory.valueOf(vo.getIpRanges());
    }

    public static L3NetworkInventory valueOf(L3NetworkVO vo) {
        return new L3NetworkInventory(vo);
    }

    public static List<L3NetworkInventory> valueOf(Collection<L3NetworkVO> vos) {
        List<L3NetworkInventory> invs = new ArrayList<>();
        for (L3NetworkVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getZoneUuid() {
        return zoneUuid;
    }

    public void setZoneUuid(String zoneUuid) {
        this.zoneUuid = zoneUuid;
    }

    public String getL2NetworkUuid() {
        return l2NetworkUuid;
    }

    public void setL2NetworkUuid(String l2NetworkUuid) {
        this.l2NetworkUuid = l2NetworkUuid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Boolean getSystem() {
        return system;
    }

    public void setSystem(Boolean system) {
        this.system = system;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Boolean getEnableIPAM() {
        return enableIPAM;
    }

    public void setEnableIPAM(Boolean enableIPAM) {
        this.enableIPAM = enableIPAM;
    }

    public List<IpRangeInventory> getIpRanges() {
        return ipRanges;
    }

    public void setIpRanges(List<IpRangeInventory> ipRanges) {
        this.ipRanges = ipRanges;
    }
}
