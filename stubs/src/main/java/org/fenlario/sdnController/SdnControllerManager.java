// Stand-in for the host platform: the SDN controller framework.
package org.fenlario.sdnController;

public interface SdnControllerManager {
}
