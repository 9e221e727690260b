// Stand-in for the host platform: how long an instance offering lives.
package org.fenlario.header.configuration;

public enum InstanceOfferingDuration {
    Permanent,
    Temporary
}
