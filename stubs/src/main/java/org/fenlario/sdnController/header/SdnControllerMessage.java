// Stand-in for the host platform: a message handled by the SDN controller it names.
package org.fenlario.sdnController.header;

public interface SdnControllerMessage {
    String getSdnControllerUuid();
}
