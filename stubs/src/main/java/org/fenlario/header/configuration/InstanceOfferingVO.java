// Stand-in for the host platform: an instance offering (the size of a VM).
package org.fenlario.header.configuration;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table
public class InstanceOfferingVO extends InstanceOfferingAO {
}
