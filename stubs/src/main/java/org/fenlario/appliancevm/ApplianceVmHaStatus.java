// Stand-in for the host platform: the HA role of an appliance VM.
package org.fenlario.appliancevm;

public enum ApplianceVmHaStatus {
    NoHa,
    Master,
    Backup,
    UnKnown
}
