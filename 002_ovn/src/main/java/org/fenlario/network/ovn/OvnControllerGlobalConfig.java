package org.fenlario.network.ovn;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigDefinition;
import org.fenlario.core.config.GlobalConfigValidation;
import org.fenlario.header.host.HostVO;
import org.fenlario.resourceconfig.BindResourceConfig;

@GlobalConfigDefinition
public class OvnControllerGlobalConfig {
    public static final String CATEGORY = "ovn";

    // seconds an HTTP call to the ovn controller agent may take
    @GlobalConfigValidation
    public static GlobalConfig CONNECT_TIMEOUT = new GlobalConfig(CATEGORY, "connect.timeout");

    // "rarp" makes a migrating port active on the new chassis only after its first RARP
    @GlobalConfigValidation
    public static GlobalConfig ACTIVATION_STRATEGY = new GlobalConfig(CATEGORY, "activation.strategy");

    /**
     * OVS-DPDK settings, set per host: hugepage memory (MB) and page size, lcore and pmd core lists,
     * rx queues per nic and descriptors per queue.
     */
    @GlobalConfigValidation
    @BindResourceConfig(HostVO.class)
    public static GlobalConfig OVN_OVS_DPDK_HUGEPAGE_NUM = new GlobalConfig(CATEGORY, "ovs.dpdk.hugepage.num");

    @GlobalConfigValidation
    @BindResourceConfig(HostVO.class)
    public static GlobalConfig OVN_OVS_DPDK_HUGEPAGE_SIZE = new GlobalConfig(CATEGORY, "ovs.dpdk.hugepage.size");

    @GlobalConfigValidation
    @BindResourceConfig(HostVO.class)
    public static GlobalConfig OVN_OVS_DPDK_LCORES = new GlobalConfig(CATEGORY, "ovs.dpdk.lcores");

    @GlobalConfigValidation
    @BindResourceConfig(HostVO.class)
    public static GlobalConfig OVN_OVS_DPDK_PMDCORES = new GlobalConfig(CATEGORY, "ovs.dpdk.pmdcores");

    @GlobalConfigValidation
    @BindResourceConfig(HostVO.class)
    public static GlobalConfig OVN_OVS_DPDK_NIC_RX_QUEUE_NUM = new GlobalConfig(CATEGORY, "ovs.dpdk.nic.rx.queue.num");

    @GlobalConfigValidation
    @BindResourceConfig(HostVO.class)
    public static GlobalConfig OVN_OVS_DPDK_NIC_RX_QUEUE_DESC_NUM = new GlobalConfig(CATEGORY, "ovs.dpdk.nic.rx.queue.desc.num");
}
