// Stand-in for the host platform: a physical host.
package org.fenlario.header.host;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table
public class HostVO extends HostAO {
}
