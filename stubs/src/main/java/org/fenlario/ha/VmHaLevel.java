// Stand-in for the host platform: how hard the host keeps a VM running.
package org.fenlario.ha;

public enum VmHaLevel {
    NeverStop
}
