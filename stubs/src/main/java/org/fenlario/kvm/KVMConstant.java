// Stand-in for the host platform: constants of KVM hosts.
package org.fenlario.kvm;

public class KVMConstant {
    public static final String KVM_HYPERVISOR_TYPE = "KVM";
}
