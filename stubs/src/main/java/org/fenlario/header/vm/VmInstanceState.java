// Stand-in for the host platform: the states of a VM.
package org.fenlario.header.vm;

public enum VmInstanceState {
    Created,
    Starting,
    Running,
    Stopping,
    Stopped,
    Rebooting,
    Migrating,
    Destroying,
    Destroyed,
    Unknown
}
