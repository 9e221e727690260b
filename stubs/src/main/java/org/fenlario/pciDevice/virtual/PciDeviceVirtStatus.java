// Stand-in for the host platform: the virtualization state of a PCI device, such as a host nic.
package org.fenlario.pciDevice.virtual;

public enum PciDeviceVirtStatus {
    SRIOV_VIRTUALIZED
}
