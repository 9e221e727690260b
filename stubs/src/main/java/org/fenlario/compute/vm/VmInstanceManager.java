// Stand-in for the host platform: the VM manager.
package org.fenlario.compute.vm;

public interface VmInstanceManager {
    VmNicQosConfigBackend getVmNicQosConfigBackend(String vmType);
}
