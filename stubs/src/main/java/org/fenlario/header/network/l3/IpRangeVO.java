// Stand-in for the host platform: an IP range of an L3 network.
package org.fenlario.header.network.l3;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table
public class IpRangeVO extends IpRangeAO {
}
