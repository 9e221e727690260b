// Stand-in for the host platform: the machine types of a VM.
package org.fenlario.header.vm;

public enum VmMachineType {
    pc,
    q35
}
