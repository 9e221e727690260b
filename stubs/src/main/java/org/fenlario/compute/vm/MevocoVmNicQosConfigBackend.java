// Stand-in for the host platform: the nic bandwidth limits of ordinary VMs. No nic QoS can be set in this stand-in (it has no
// QoS API), so every nic is unlimited.
package org.fenlario.compute.vm;

public class MevocoVmNicQosConfigBackend implements VmNicQosConfigBackend {
    @Override
    public VmNicQosStruct getNicQos(String vmUuid, String vmNicUuid) {
        VmNicQosStruct struct = new VmNicQosStruct();
        struct.vmUuid = vmUuid;
        struct.vmNicUuid = vmNicUuid;
        return struct;
    }
}
