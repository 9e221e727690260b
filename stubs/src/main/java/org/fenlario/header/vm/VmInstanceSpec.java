// Stand-in for the host platform: what a VM operation's flows share: the VM, the operation and extension data.
package org.fenlario.header.vm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.header.host.HostInventory;

public class VmInstanceSpec {
    private VmInstanceInventory vmInventory;
    private VmInstanceConstant.VmOperation currentVmOperation;
    private final Map<String, Object> extensionData = new HashMap<>();
    // the host the VM runs on or goes to, and its nics there
    private HostInventory destHost;
    private final List<VmNicInventory> destNics = new ArrayList<>();

    public VmInstanceInventory getVmInventory() {
        return vmInventory;
    }

    public void setVmInventory(VmInstanceInventory vmInventory) {
        this.vmInventory = vmInventory;
    }

    public VmInstanceConstant.VmOperation getCurrentVmOperation() {
        return currentVmOperation;
    }

    public void setCurrentVmOperation(VmInstanceConstant.VmOperation currentVmOperation) {
        this.currentVmOperation = currentVmOperation;
    }

    public void putExtensionData(String key, Object data) {
        extensionData.put(key, data);
    }

    public <T> T getExtensionData(String key, Class<T> clz) {
        return clz.cast(extensionData.get(key));
    }

    public HostInventory getDestHost() {
        return destHost;
    }

    public void setDestHost(HostInventory destHost) {
        this.destHost = destHost;
    }

    public List<VmNicInventory> getDestNics() {
        return destNics;
    }
}
