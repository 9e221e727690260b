// Stand-in for the host platform: appliance VM constants.
package org.fenlario.appliancevm;

public interface ApplianceVmConstant {
    String APPLIANCE_VM_TYPE = "ApplianceVm";

    enum Params {
        applianceVmSpec
    }

    enum BootstrapParams {
        managementNic,
        additionalNics,
        publicKey,
        sshPort
    }
}
