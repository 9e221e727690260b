// Stand-in for the host platform: an IP range that hands out addresses to VMs.
package org.fenlario.header.network.l3;

import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

@Entity
@Table
@PrimaryKeyJoinColumn(name = "uuid", referencedColumnName = "uuid")
public class NormalIpRangeVO extends IpRangeVO {
}
