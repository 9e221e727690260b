package org.fenlario.network.ovn;

import java.util.List;

import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.vm.VmNicInventory;

/**
 * Host side of an OVN controller: the OVS (DPDK) service on each host and the OVS ports of VM nics.
 */
public interface OvsVSwitchBackend {
    void installPackages(String hostUuid, VSwitchOvsConfigStruct struct, Completion completion);

    void unInstallPackages(String hostUuid, VSwitchOvsConfigStruct struct, NoErrorCompletion completion);

    void startService(String hostUuid, VSwitchOvsConfigStruct struct, Completion completion);

    void stopService(String hostUuid, VSwitchOvsConfigStruct struct, Completion completion);

    void setOvnController(String hostUuid, VSwitchOvsConfigStruct struct, Completion completion);

    void removeOvnController(String hostUuid, VSwitchOvsConfigStruct struct, Completion completion);

    /**
     * sync: the nics are the full list of the host, so the agent drops the other ports.
     */
    void addOvsPort(String hostUuid, String vSwitchType, boolean sync, boolean noStatusCheck, List<VmNicInventory> nics, Completion completion);

    void delOvsPort(String hostUuid, String vSwitchType, List<VmNicInventory> nics, Completion completion);
}
