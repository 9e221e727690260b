// Stand-in for the host platform: VM constants.
package org.fenlario.header.vm;

public interface VmInstanceConstant {
    String SERVICE_ID = "vmInstance";
    String USER_VM_TYPE = "UserVM";

    enum Params {
        VmInstanceSpec
    }

    enum VmOperation {
        NewCreate,
        Start,
        Stop,
        Reboot,
        Destroy,
        Migrate,
        AttachNic,
        DetachNic
    }
}
