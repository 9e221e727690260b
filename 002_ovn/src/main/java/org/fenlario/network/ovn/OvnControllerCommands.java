/*
 * Defines the request and response payloads exchanged with an OVN agent, plus the URL paths they
 * are sent to. Every command class extends OvnAgentCommand, whose constructor copies the
 * controller's uuid and name from an SdnControllerVO and picks the management-server IP, so no
 * command can be built without a controller record. Every response class extends OvnAgentResponse
 * and inherits its success flag and error text. The To classes are plain element types placed in
 * the commands' lists, and the Ret classes are element types read back from responses.
 */
package org.fenlario.network.ovn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.fenlario.core.CoreGlobalProperty;
import org.fenlario.core.Platform;
import org.fenlario.network.securitygroup.SecurityGroupTo;
import org.fenlario.network.securitygroup.VmNicSecurityTO;
import org.fenlario.network.service.NetworkServiceHelper;
import org.fenlario.sdnController.header.SdnControllerVO;

public class OvnControllerCommands {
    /**
     * Relative endpoint paths for the agent. They are public static but not final, so any code can
     * reassign them at runtime; the port, QoS and security-group paths all share the
     * /ovn/logical_ports prefix.
     */
    public static String OVN_PING_PATH = "/ovn/ping";
    public static String OVN_NETWORKS_PATH = "/ovn/logical_switches";
    public static String OVN_VM_NICS_PATH = "/ovn/logical_ports";
    public static String OVN_VM_NICS_QOS_PATH = "/ovn/logical_ports/qos";
    public static String OVN_DHCP_OPTIONS_PATH = "/ovn/dhcp_options";
    public static String OVN_SECURITY_GROUP_PATH = "/ovn/logical_ports/security_group";
    public static String OVN_ADDRESS_SET_PATH = "/ovn/acl/address_set";

    /**
     * Common header of every command: controller identity, the IP of the management server that
     * sent it, a sync flag and a version string.
     */
    public static class OvnAgentCommand implements Serializable {
        private String controllerUuid;
        private String controllerName;
        private String managerIp;
        /**
         * Stays false unless setSync is called; DhcpOptionsCmd sets it from its constructor
         * argument.
         */
        private boolean sync;
        /**
         * Default sent with every command unless a caller overrides it through setVersion.
         */
        private String version = "5.3.20.0";

        /**
         * Reads uuid and name straight from vo, so vo must not be null. Under unit tests the
         * manager IP is pinned to the loopback address instead of asking Platform for the
         * management server IP.
         */
        public OvnAgentCommand(SdnControllerVO vo) {
            this.controllerUuid = vo.getUuid();
            this.controllerName = vo.getName();
            // UNIT_TEST_ON is read once at construction, so changing it afterwards does not alter
            // commands already built.
            if (CoreGlobalProperty.UNIT_TEST_ON) {
                this.managerIp = "127.0.0.1";
            } else {
                this.managerIp = Platform.getManagementServerIp();
            }
        }

        public String getControllerUuid() {
            return controllerUuid;
        }

        public void setControllerUuid(String controllerUuid) {
            this.controllerUuid = controllerUuid;
        }

        public String getControllerName() {
            return controllerName;
        }

        public void setControllerName(String controllerName) {
            this.controllerName = controllerName;
        }

        public String getManagerIp() {
            return managerIp;
        }

        public void setManagerIp(String managerIp) {
            this.managerIp = managerIp;
        }

        public boolean isSync() {
            return sync;
        }

        public void setSync(boolean sync) {
            this.sync = sync;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * Base of every response. success starts true, so a response object reports success until
     * setSuccess(false) is called or a deserializer writes false into it; error stays null by
     * default.
     */
    public static class OvnAgentResponse {
        /**
         * The fields are public as well as exposed through accessors, so callers may read and
         * write either way.
         */
        public boolean success = true;
        public String error;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }
    }

    /**
     * Ping request; its uuid field is separate from the inherited controllerUuid and stays null
     * until setUuid is called.
     */
    public static class PingCmd extends OvnAgentCommand {
        private String uuid;

        public PingCmd(SdnControllerVO vo) {
            super(vo);
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }

    /**
     * Ping reply carrying its own uuid next to the inherited success and error fields.
     */
    public static class PingRsp extends OvnAgentResponse {
        private String uuid;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }

    /**
     * One logical switch sent to the agent; vni is a boxed Integer, so it may be null as well as a
     * number.
     */
    public static class LogicalSwitchTo {
        private String uuid;
        private String name;
        private String type;
        private Integer vni;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Integer getVni() {
            return vni;
        }

        public void setVni(Integer vni) {
            this.vni = vni;
        }
    }

    /**
     * Batch of logical switches; the list starts empty rather than null, so callers can add to
     * getLogicalSwitches() directly.
     */
    public static class LogicalSwitchCmd extends OvnAgentCommand {
        private List<LogicalSwitchTo> logicalSwitches = new ArrayList<>();

        public LogicalSwitchCmd(SdnControllerVO vo) {
            super(vo);
        }

        public List<LogicalSwitchTo> getLogicalSwitches() {
            return logicalSwitches;
        }

        public void setLogicalSwitches(List<LogicalSwitchTo> logicalSwitches) {
            this.logicalSwitches = logicalSwitches;
        }
    }

    /**
     * Per-switch result read back from the agent, pairing a logical switch uuid with its name.
     */
    public static class LogicalSwitchRet {
        private String logicalSwitchUuid;
        private String logicalSwitchName;

        public String getLogicalSwitchUuid() {
            return logicalSwitchUuid;
        }

        public void setLogicalSwitchUuid(String logicalSwitchUuid) {
            this.logicalSwitchUuid = logicalSwitchUuid;
        }

        public String getLogicalSwitchName() {
            return logicalSwitchName;
        }

        public void setLogicalSwitchName(String logicalSwitchName) {
            this.logicalSwitchName = logicalSwitchName;
        }
    }

    /**
     * Response for a switch batch; rets defaults to an empty list, so a reply with no results can
     * still be iterated without a null check unless setRets(null) is called.
     */
    public static class LogicalSwitchRsp extends OvnAgentResponse {
        private List<LogicalSwitchRet> rets = new ArrayList<>();

        public List<LogicalSwitchRet> getRets() {
            return rets;
        }

        public void setRets(List<LogicalSwitchRet> rets) {
            this.rets = rets;
        }
    }

    /**
     * One VM NIC as a logical switch port. ip and ip6 hold the two address families in separate
     * fields, the DHCP options are plain strings rather than option objects, and the bandwidth
     * limits are boxed Longs that can be null, which is not the same as 0.
     */
    public static class LogicalSwitchPortTo {
        private String uuid;
        private String logicalSwitchUuid;
        private String name;
        private String mac;
        private String ip;
        private String ip6;
        private Integer vni;
        /**
         * requestedChassis, activationStrategy, ifaceIdVer and hostname are free strings with no
         * validation here; whatever the caller sets is sent as is.
         */
        private String requestedChassis;
        private String activationStrategy;
        private String ifaceIdVer;
        private String hostname;
        private String dhcpv4Options;
        private String dhcpv6Options;
        private Long inboundBandwidth;
        private Long outboundBandwidth;

        public String getLogicalSwitchUuid() {
            return logicalSwitchUuid;
        }

        public void setLogicalSwitchUuid(String logicalSwitchUuid) {
            this.logicalSwitchUuid = logicalSwitchUuid;
        }

        public String getIp6() {
            return ip6;
        }

        public void setIp6(String ip6) {
            this.ip6 = ip6;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public Integer getVni() {
            return vni;
        }

        public void setVni(Integer vni) {
            this.vni = vni;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getRequestedChassis() {
            return requestedChassis;
        }

        public void setRequestedChassis(String requestedChassis) {
            this.requestedChassis = requestedChassis;
        }

        public String getActivationStrategy() {
            return activationStrategy;
        }

        public void setActivationStrategy(String activationStrategy) {
            this.activationStrategy = activationStrategy;
        }

        public String getIfaceIdVer() {
            return ifaceIdVer;
        }

        public void setIfaceIdVer(String ifaceIdVer) {
            this.ifaceIdVer = ifaceIdVer;
        }

        public String getHostname() {
            return hostname;
        }

        public void setHostname(String hostname) {
            this.hostname = hostname;
        }

        public String getDhcpv4Options() {
            return dhcpv4Options;
        }

        public void setDhcpv4Options(String dhcpv4Options) {
            this.dhcpv4Options = dhcpv4Options;
        }

        public String getDhcpv6Options() {
            return dhcpv6Options;
        }

        public void setDhcpv6Options(String dhcpv6Options) {
            this.dhcpv6Options = dhcpv6Options;
        }

        public Long getInboundBandwidth() {
            return inboundBandwidth;
        }

        public void setInboundBandwidth(Long inboundBandwidth) {
            this.inboundBandwidth = inboundBandwidth;
        }

        public Long getOutboundBandwidth() {
            return outboundBandwidth;
        }

        public void setOutboundBandwidth(Long outboundBandwidth) {
            this.outboundBandwidth = outboundBandwidth;
        }
    }

    /**
     * Batch of ports; nics starts as an empty list so callers can append without creating one.
     */
    public static class LogicalSwitchPortCmd extends OvnAgentCommand {
        private List<LogicalSwitchPortTo> nics = new ArrayList<>();

        public LogicalSwitchPortCmd(SdnControllerVO vo) {
            super(vo);
        }

        public List<LogicalSwitchPortTo> getNics() {
            return nics;
        }

        public void setNics(List<LogicalSwitchPortTo> nics) {
            this.nics = nics;
        }
    }

    /**
     * Per-port result from the agent, pairing a logical port uuid with its name.
     */
    public static class LogicalSwitchPortRet {
        private String logicalPortUuid;
        private String logicalPortName;

        public String getLogicalPortUuid() {
            return logicalPortUuid;
        }

        public void setLogicalPortUuid(String logicalPortUuid) {
            this.logicalPortUuid = logicalPortUuid;
        }

        public String getLogicalPortName() {
            return logicalPortName;
        }

        public void setLogicalPortName(String logicalPortName) {
            this.logicalPortName = logicalPortName;
        }
    }

    /**
     * Response for a port batch; its list of results defaults to empty, not null.
     */
    public static class LogicalSwitchPortRsp extends OvnAgentResponse {
        private List<LogicalSwitchPortRet> nics = new ArrayList<>();

        public List<LogicalSwitchPortRet> getNics() {
            return nics;
        }

        public void setNics(List<LogicalSwitchPortRet> nics) {
            this.nics = nics;
        }
    }

    /**
     * IPv4 DHCP settings for one subnet. mtu and leaseTime are boxed and may be null, while
     * dnsServers and hostRoutes start as empty lists so they can be filled in place.
     */
    public static class Dhcp4OptionTo {
        private String id;
        private Integer mtu;
        private String cidr;
        private String dhcpServerIp;
        private String dhcpServerMac;
        private Integer leaseTime;
        private String router;
        private String netmask;
        private List<String> dnsServers = new ArrayList<>();
        private String dnsDomain;
        /**
         * Host routes reuse NetworkServiceHelper's HostRouteInfo type instead of a type of their
         * own.
         */
        private List<NetworkServiceHelper.HostRouteInfo> hostRoutes = new ArrayList<>();

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Integer getMtu() {
            return mtu;
        }

        public void setMtu(Integer mtu) {
            this.mtu = mtu;
        }

        public String getCidr() {
            return cidr;
        }

        public void setCidr(String cidr) {
            this.cidr = cidr;
        }

        public String getDhcpServerIp() {
            return dhcpServerIp;
        }

        public void setDhcpServerIp(String dhcpServerIp) {
            this.dhcpServerIp = dhcpServerIp;
        }

        public String getDhcpServerMac() {
            return dhcpServerMac;
        }

        public void setDhcpServerMac(String dhcpServerMac) {
            this.dhcpServerMac = dhcpServerMac;
        }

        public Integer getLeaseTime() {
            return leaseTime;
        }

        public void setLeaseTime(Integer leaseTime) {
            this.leaseTime = leaseTime;
        }

        public String getRouter() {
            return router;
        }

        public void setRouter(String router) {
            this.router = router;
        }

        public String getNetmask() {
            return netmask;
        }

        public void setNetmask(String netmask) {
            this.netmask = netmask;
        }

        public List<String> getDnsServers() {
            return dnsServers;
        }

        public void setDnsServers(List<String> dnsServers) {
            this.dnsServers = dnsServers;
        }

        public String getDnsDomain() {
            return dnsDomain;
        }

        public void setDnsDomain(String dnsDomain) {
            this.dnsDomain = dnsDomain;
        }

        public List<NetworkServiceHelper.HostRouteInfo> getHostRoutes() {
            return hostRoutes;
        }

        public void setHostRoutes(List<NetworkServiceHelper.HostRouteInfo> hostRoutes) {
            this.hostRoutes = hostRoutes;
        }
    }

    /**
     * IPv6 DHCP settings for one subnet. dnsServers starts empty, and dhcp6Stateless is a Boolean,
     * so it has three states: true, false and unset (null).
     */
    public static class Dhcp6OptionTo {
        private String id;
        private String cidr;
        private String dhcpServerMac;
        private String dhcpServerIp;
        private String domainSearch;
        private List<String> dnsServers = new ArrayList<>();
        private Boolean dhcp6Stateless;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCidr() {
            return cidr;
        }

        public void setCidr(String cidr) {
            this.cidr = cidr;
        }

        public String getDhcpServerIp() {
            return dhcpServerIp;
        }

        public void setDhcpServerIp(String dhcpServerIp) {
            this.dhcpServerIp = dhcpServerIp;
        }

        public List<String> getDnsServers() {
            return dnsServers;
        }

        public void setDnsServers(List<String> dnsServers) {
            this.dnsServers = dnsServers;
        }

        public String getDomainSearch() {
            return domainSearch;
        }

        public void setDomainSearch(String domainSearch) {
            this.domainSearch = domainSearch;
        }

        public Boolean getDhcp6Stateless() {
            return dhcp6Stateless;
        }

        public void setDhcp6Stateless(Boolean dhcp6Stateless) {
            this.dhcp6Stateless = dhcp6Stateless;
        }

        public String getDhcpServerMac() {
            return dhcpServerMac;
        }

        public void setDhcpServerMac(String dhcpServerMac) {
            this.dhcpServerMac = dhcpServerMac;
        }
    }

    /**
     * Carries both DHCP option lists in one request. Unlike the other command lists these have no
     * default, so either stays null if the caller passes null.
     */
    public static class DhcpOptionsCmd extends OvnAgentCommand {
        private List<Dhcp4OptionTo> dhcp4;
        private List<Dhcp6OptionTo> dhcp6;

        /**
         * Keeps the caller's list references as given, so later changes to those lists show up in
         * the command, and sets the inherited sync flag from the argument.
         */
        public DhcpOptionsCmd(SdnControllerVO vo, List<Dhcp4OptionTo> dhcp4, List<Dhcp6OptionTo> dhcp6, boolean sync) {
            super(vo);
            this.dhcp4 = dhcp4;
            this.dhcp6 = dhcp6;
            setSync(sync);
        }

        public List<Dhcp4OptionTo> getDhcp4() {
            return dhcp4;
        }

        public void setDhcp4(List<Dhcp4OptionTo> dhcp4) {
            this.dhcp4 = dhcp4;
        }

        public List<Dhcp6OptionTo> getDhcp6() {
            return dhcp6;
        }

        public void setDhcp6(List<Dhcp6OptionTo> dhcp6) {
            this.dhcp6 = dhcp6;
        }
    }

    /**
     * Has no fields of its own; only the inherited success and error come back.
     */
    public static class DhcpOptionsRsp extends OvnAgentResponse {

    }

    /**
     * Bandwidth limits for one VM NIC on a given L2 network. The fields are package-private, so
     * code outside the package reaches them only through the accessors, and the two Long limits
     * may be null.
     */
    public static class VmNicQosTo {
        String l2Uuid;
        /**
         * Both a NIC uuid and a NIC name are carried, matching the two key constants in
         * VmNicQosCmd.
         */
        String vmNicUuid;
        String vmNicName;
        Long inboundBandwidth;
        Long outboundBandwidth;

        public String getL2Uuid() {
            return l2Uuid;
        }

        public void setL2Uuid(String l2Uuid) {
            this.l2Uuid = l2Uuid;
        }

        public String getVmNicUuid() {
            return vmNicUuid;
        }

        public void setVmNicUuid(String vmNicUuid) {
            this.vmNicUuid = vmNicUuid;
        }

        public String getVmNicName() {
            return vmNicName;
        }

        public void setVmNicName(String vmNicName) {
            this.vmNicName = vmNicName;
        }

        public Long getInboundBandwidth() {
            return inboundBandwidth;
        }

        public void setInboundBandwidth(Long inboundBandwidth) {
            this.inboundBandwidth = inboundBandwidth;
        }

        public Long getOutboundBandwidth() {
            return outboundBandwidth;
        }

        public void setOutboundBandwidth(Long outboundBandwidth) {
            this.outboundBandwidth = outboundBandwidth;
        }
    }

    public static class VmNicQosCmd extends OvnAgentCommand {
        /**
         * Strings equal to the names of VmNicQosTo's vmNicUuid and vmNicName fields. They are
         * static but not final, so they can be reassigned.
         */
        public static String OVN_QOS_NIC_UUID = "vmNicUuid";
        public static String OVN_QOS_NIC_NAME = "vmNicName";
        /**
         * Starts as an empty list, so callers can add entries without setting one first.
         */
        private List<VmNicQosTo> nicQos = new ArrayList<>();

        public VmNicQosCmd(SdnControllerVO vo) {
            super(vo);
        }

        public List<VmNicQosTo> getNicQos() {
            return nicQos;
        }

        public void setNicQos(List<VmNicQosTo> nicQos) {
            this.nicQos = nicQos;
        }
    }

    /**
     * Unlike the command, nicQos has no default, so getNicQos() returns null until it is set.
     */
    public static class VmNicQosRsp extends OvnAgentResponse {
        private List<VmNicQosTo> nicQos;

        public List<VmNicQosTo> getNicQos() {
            return nicQos;
        }

        public void setNicQos(List<VmNicQosTo> nicQos) {
            this.nicQos = nicQos;
        }
    }

    /**
     * Request to refresh security groups for VM NICs: per-NIC data goes in vmNicTOs and group
     * definitions in groups, both starting empty. The two Integer limits are package-private and
     * remain null unless their setters are called.
     */
    public static class VmNicRefreshSecurityGroupCmd extends OvnAgentCommand {
        private List<VmNicSecurityTO> vmNicTOs = new ArrayList<>();
        private List<SecurityGroupTo> groups = new ArrayList<>();
        Integer securityGroupRulesMaxNum;
        Integer ovnMaxPriority;
        public VmNicRefreshSecurityGroupCmd(SdnControllerVO vo) {
            super(vo);
        }

        public List<VmNicSecurityTO> getVmNicTOs() {
            return vmNicTOs;
        }

        public void setVmNicTOs(List<VmNicSecurityTO> vmNicTOs) {
            this.vmNicTOs = vmNicTOs;
        }

        public List<SecurityGroupTo> getGroups() {
            return groups;
        }

        public void setGroups(List<SecurityGroupTo> groups) {
            this.groups = groups;
        }

        public Integer getSecurityGroupRulesMaxNum() {
            return securityGroupRulesMaxNum;
        }

        public void setSecurityGroupRulesMaxNum(Integer securityGroupRulesMaxNum) {
            this.securityGroupRulesMaxNum = securityGroupRulesMaxNum;
        }

        public Integer getOvnMaxPriority() {
            return ovnMaxPriority;
        }

        public void setOvnMaxPriority(Integer ovnMaxPriority) {
            this.ovnMaxPriority = ovnMaxPriority;
        }
    }

    /**
     * Like DhcpOptionsRsp, it adds nothing beyond success and error.
     */
    public static class VmNicRefreshSecurityGroupRsp extends OvnAgentResponse {

    }
}
