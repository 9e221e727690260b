// Stand-in for the host platform: the system tags of VMs.
package org.fenlario.compute.vm;

import org.fenlario.header.tag.TagDefinition;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.tag.PatternedSystemTag;

@TagDefinition
public class VmSystemTags {
    public static final String STATIC_IP_L3_UUID_TOKEN = "l3NetworkUuid";
    public static final String STATIC_IP_TOKEN = "staticIp";
    public static PatternedSystemTag STATIC_IP = new PatternedSystemTag(
            String.format("staticIp::{%s}::{%s}", STATIC_IP_L3_UUID_TOKEN, STATIC_IP_TOKEN), VmInstanceVO.class);

    public static final String IPV4_NETMASK_TOKEN = "ipv4Netmask";
    public static PatternedSystemTag IPV4_NETMASK = new PatternedSystemTag(
            String.format("ipv4Netmask::{%s}::{%s}", STATIC_IP_L3_UUID_TOKEN, IPV4_NETMASK_TOKEN), VmInstanceVO.class);

    public static final String IPV6_PREFIX_TOKEN = "ipv6Prefix";
    public static PatternedSystemTag IPV6_PREFIX = new PatternedSystemTag(
            String.format("ipv6Prefix::{%s}::{%s}", STATIC_IP_L3_UUID_TOKEN, IPV6_PREFIX_TOKEN), VmInstanceVO.class);

    public static final String MACHINE_TYPE_TOKEN = "vmMachineType";
    public static PatternedSystemTag MACHINE_TYPE = new PatternedSystemTag(
            String.format("vmMachineType::{%s}", MACHINE_TYPE_TOKEN), VmInstanceVO.class);

    public static final String HOSTNAME_TOKEN = "hostname";
    public static PatternedSystemTag HOSTNAME = new PatternedSystemTag(
            String.format("hostname::{%s}", HOSTNAME_TOKEN), VmInstanceVO.class);

    // ports of a new VM are synced to its network backend; the token is the VM's uuid
    public static final String SYNC_PORTS_TOKEN = "syncPorts";
    public static PatternedSystemTag SYNC_PORTS = new PatternedSystemTag(
            String.format("syncPorts::{%s}", SYNC_PORTS_TOKEN), VmInstanceVO.class);
}
