// Stand-in for the host platform: a message addressed to one VM.
package org.fenlario.header.vm;

public interface VmInstanceMessage {
    String getVmInstanceUuid();
}
