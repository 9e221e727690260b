// Stand-in for the host platform: adds entries to the boot information handed to a new appliance VM.
package org.fenlario.appliancevm;

import java.util.Map;

import org.fenlario.header.vm.VmInstanceSpec;

public interface ApplianceVmPrepareBootstrapInfoExtensionPoint {
    void applianceVmPrepareBootstrapInfo(VmInstanceSpec spec, Map<String, Object> info);
}
