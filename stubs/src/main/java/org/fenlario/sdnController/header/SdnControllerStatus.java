// Stand-in for the host platform: the connection state of an SDN controller.
package org.fenlario.sdnController.header;

public enum SdnControllerStatus {
    Connecting,
    Connected,
    Disconnected
}
