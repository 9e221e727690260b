// Stand-in for the host platform: the connection state of an appliance VM's agent.
package org.fenlario.appliancevm;

public enum ApplianceVmStatus {
    Connecting,
    Connected,
    Disconnected
}
