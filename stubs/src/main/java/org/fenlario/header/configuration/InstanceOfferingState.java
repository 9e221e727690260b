// Stand-in for the host platform: whether an instance offering can be used.
package org.fenlario.header.configuration;

public enum InstanceOfferingState {
    Enabled,
    Disabled
}
