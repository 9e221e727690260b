/*
 * Inventory view of a SlbGroupL3NetworkRefVO, the row that ties a group to an L3 network under a
 * role string. Besides copying the row's own columns, the constructor loads the referenced
 * L3NetworkVO to add its category and type, so every converted ref costs one query. The valueOf
 * overloads wrap that constructor for a single row or a collection.
 */
package org.fenlario.network.service.slb;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.fenlario.core.db.Q;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.search.Inventory;
import org.fenlario.header.vo.ResourceVO_;

@Inventory(
        mappingVOClass = SlbGroupL3NetworkRefVO.class
)
public class SlbGroupL3NetworkRefInventory {
    private String slbGroupUuid;
    private String l3NetworkUuid;
    private String l3NetworkCategory;
    private String l3NetworkType;
    /**
     * Role text that SlbGroupOperator compares against SlbL3NetworkType names, FrontEnd or
     * Backend.
     */
    private String type;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * The referenced L3 network must exist: when the lookup yields no row, construction ends in an
     * exception instead of producing an inventory with empty fields.
     */
    protected SlbGroupL3NetworkRefInventory(SlbGroupL3NetworkRefVO vo) {
        this.setSlbGroupUuid(vo.getSlbGroupUuid());
        this.setL3NetworkUuid(vo.getL3NetworkUuid());
        this.setType(vo.getType());
        L3NetworkVO l3 = (L3NetworkVO) Q.New(L3NetworkVO.class).eq(ResourceVO_.uuid, vo.getL3NetworkUuid()).find();
        // The category enum is kept as its toString text, so the inventory holds only strings and
        // timestamps.
        this.setL3NetworkCategory(l3.getCategory().toString());
        this.setL3NetworkType(l3.getType());
        this.setCreateDate(vo.getCreateDate());
        this.setLastOpDate(vo.getLastOpDate());
    }

    /**
     * Leaves every field null; the fields are then filled only through the setters.
     */
    public SlbGroupL3NetworkRefInventory() {
    }

    public static SlbGroupL3NetworkRefInventory valueOf(SlbGroupL3NetworkRefVO vo) {
        return new SlbGroupL3NetworkRefInventory(vo);
    }

    /**
     * Converts in the collection's iteration order with one L3 query per element. A null
     * collection throws NullPointerException.
     */
    public static List<SlbGroupL3NetworkRefInventory> valueOf(Collection<SlbGroupL3NetworkRefVO> vos) {
        List<SlbGroupL3NetworkRefInventory> ret = new ArrayList<SlbGroupL3NetworkRefInventory>();
        Iterator<SlbGroupL3NetworkRefVO> iterator = vos.iterator();

        while (iterator.hasNext()) {
            SlbGroupL3NetworkRefVO vo = iterator.next();
            ret.add(valueOf(vo));
        }

        return ret;
    }

    public String getSlbGroupUuid() {
        return this.slbGroupUuid;
    }

    public void setSlbGroupUuid(String slbGroupUuid) {
        this.slbGroupUuid = slbGroupUuid;
    }

    public String getL3NetworkUuid() {
        return this.l3NetworkUuid;
    }

    public void setL3NetworkUuid(String l3NetworkUuid) {
        this.l3NetworkUuid = l3NetworkUuid;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getL3NetworkCategory() {
        return this.l3NetworkCategory;
    }

    public void setL3NetworkCategory(String l3NetworkCategory) {
        this.l3NetworkCategory = l3NetworkCategory;
    }

    public String getL3NetworkType() {
        return this.l3NetworkType;
    }

    public void setL3NetworkType(String l3NetworkType) {
        this.l3NetworkType = l3NetworkType;
    }
}
