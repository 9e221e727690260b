package org.fenlario.network.l2.virtualSwitch.header;

/**
 * Kinds of traffic a host kernel interface carries; the API takes them by name.
 */
public enum HostKernelInterfaceTrafficType {
    Management,
    Storage,
    Migration
}
