// Stand-in for the host platform: an L2 network; its types add tables of their own.
package org.fenlario.header.network.l2;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.tag.AutoDeleteTag;

@Entity
@Table
@AutoDeleteTag
public class L2NetworkVO extends L2NetworkAO {
    public L2NetworkVO() {
    }

    protected L2NetworkVO(L2NetworkVO other) {
        super(other);
    }
}
