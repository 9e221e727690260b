// Stand-in for the host platform: the deleted copy of an instance offering (named by @EO; not stored here).
package org.fenlario.header.configuration;

public class InstanceOfferingEO extends InstanceOfferingAO {
}
