// Stand-in for the host platform: where the bandwidth limits of the nics of one kind of VM are kept.
package org.fenlario.compute.vm;

public interface VmNicQosConfigBackend {
    VmNicQosStruct getNicQos(String vmUuid, String vmNicUuid);
}
