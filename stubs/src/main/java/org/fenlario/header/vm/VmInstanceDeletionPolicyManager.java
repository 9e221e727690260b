// Stand-in for the host platform: the ways a VM can be deleted.
package org.fenlario.header.vm;

public class VmInstanceDeletionPolicyManager {
    public enum VmInstanceDeletionPolicy {
        Direct,
        Delay,
        Never
    }
}
