// Stand-in for the host platform: VyOS router constants.
package org.fenlario.network.service.virtualrouter.vyos;

public interface VyosConstants {
    enum BootstrapInfoKey {
        vyosPassword
    }
}
