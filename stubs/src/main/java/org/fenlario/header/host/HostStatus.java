// Stand-in for the host platform: connection status of a host.
package org.fenlario.header.host;

public enum HostStatus {
    Connecting,
    Connected,
    Disconnected
}
