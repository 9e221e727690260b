-- Rows the host owns, for the OVN tests. Every address a test reaches is on loopback.
insert into ResourceVO (uuid) values ('cluster1'), ('host1'), ('hostFail'), ('hostConn'), ('hostBare'), ('hostEsx'), ('hostVm'),
    ('n-eth1'), ('n-eth2'), ('n-slave'), ('n-sriov'), ('n-ip'), ('n-l2'), ('n-vtep'), ('n-fail'), ('n-conn'), ('vtep1'),
    ('l2lb'), ('l2ovn'), ('l3mgmt'), ('l3ovn'), ('range1'), ('image1'),
    ('vmRun'), ('vmGone'), ('vmOther'), ('nicRun'), ('nicGone'), ('nicOther');
insert into ClusterVO (uuid, name, zoneUuid, hypervisorType) values ('cluster1', 'c1', 'zone1', 'KVM');
insert into HostVO (uuid, name, zoneUuid, clusterUuid, managementIp, hypervisorType, status) values
    ('host1', 'h1', 'zone1', 'cluster1', '127.0.0.1', 'KVM', 'Connected'),
    ('hostFail', 'hf', 'zone1', 'cluster1', '127.0.0.1', 'KVM', 'Connected'),
    ('hostConn', 'hc', 'zone1', 'cluster1', '127.0.0.1', 'KVM', 'Connected'),
    ('hostBare', 'hb', 'zone1', 'cluster1', '127.0.0.1', 'KVM', 'Connected'),
    ('hostEsx', 'he', 'zone1', 'cluster1', '127.0.0.1', 'ESX', 'Connected'),
    ('hostVm', 'hv', 'zone1', 'cluster1', '127.0.0.1', 'KVM', 'Connected');
insert into HostNetworkInterfaceVO (uuid, hostUuid, interfaceName, interfaceType, pciDeviceAddress, driverType, virtStatus, ipAddresses) values
    ('n-eth1', 'host1', 'eth1', 'noMaster', '0000:00:01.0', 'ixgbe', '', null),
    ('n-eth2', 'host1', 'eth2', 'noMaster', '0000:00:02.0', 'i40e', '', null),
    ('n-slave', 'host1', 'slave0', 'bondingSlave', '0000:00:03.0', 'ixgbe', '', null),
    ('n-sriov', 'host1', 'sriov0', 'noMaster', '0000:00:04.0', 'ixgbe', 'SRIOV_VIRTUALIZED', null),
    ('n-ip', 'host1', 'ip0', 'noMaster', '0000:00:05.0', 'ixgbe', '', '127.0.0.5'),
    ('n-l2', 'host1', 'br0', 'noMaster', '0000:00:06.0', 'ixgbe', '', null),
    ('n-vtep', 'host1', 'vtep0', 'noMaster', '0000:00:07.0', 'ixgbe', '', null),
    ('n-fail', 'hostFail', 'eth1', 'noMaster', '0000:00:01.0', 'ixgbe', '', null),
    ('n-conn', 'hostConn', 'eth1', 'noMaster', '0000:00:01.0', 'ixgbe', '', null);
insert into VtepVO (uuid, hostUuid, physicalInterface) values ('vtep1', 'host1', 'vtep0');
-- a Linux bridge network on br0 and an OVN network on eth1, both attached to the cluster
insert into L2NetworkVO (uuid, name, type, vSwitchType, zoneUuid, physicalInterface, virtualNetworkId) values
    ('l2lb', 'lb', 'L2NoVlanNetwork', 'LinuxBridge', 'zone1', 'br0', 0),
    ('l2ovn', 'ovn', 'L2NoVlanNetwork', 'OvnDpdk', 'zone1', 'eth1', 0);
insert into L2NetworkClusterRefVO (l2NetworkUuid, clusterUuid, l2ProviderType) values ('l2lb', 'cluster1', 'LinuxBridge'), ('l2ovn', 'cluster1', 'OvnDpdk');
insert into L3NetworkVO (uuid, name, type, zoneUuid, l2NetworkUuid, state, system, category, enableIPAM) values
    ('l3mgmt', 'mgmt', 'L3BasicNetwork', 'zone1', 'l2lb', 'Enabled', false, 'Private', true),
    ('l3ovn', 'ovn', 'L3BasicNetwork', 'zone1', 'l2ovn', 'Enabled', false, 'Private', true);
-- the management addresses are on loopback: an ovn controller VM gets 127.0.0.1
insert into IpRangeVO (uuid, name, l3NetworkUuid, startIp, endIp, netmask, gateway, networkCidr, ipVersion, prefixLen) values
    ('range1', 'r1', 'l3mgmt', '127.0.0.1', '127.0.0.9', '255.0.0.0', '127.0.0.254', '127.0.0.0/8', 4, 8);
insert into NormalIpRangeVO (uuid) values ('range1');
insert into ImageVO (uuid, name, url, mediaType, format, platform) values ('image1', 'ovn-image', 'file:///none', 'RootVolumeTemplate', 'qcow2', 'Linux');
-- VMs on hostConn: one running on the OVN network, one destroyed there, one running elsewhere
insert into VmInstanceVO (uuid, name, zoneUuid, clusterUuid, hostUuid, defaultL3NetworkUuid, type, hypervisorType, state, cpuNum, cpuSpeed, memorySize) values
    ('vmRun', 'run', 'zone1', 'cluster1', 'hostConn', 'l3ovn', 'UserVm', 'KVM', 'Running', 1, 0, 1024),
    ('vmGone', 'gone', 'zone1', 'cluster1', 'hostConn', 'l3ovn', 'UserVm', 'KVM', 'Destroyed', 1, 0, 1024),
    ('vmOther', 'other', 'zone1', 'cluster1', 'hostConn', 'l3mgmt', 'UserVm', 'KVM', 'Running', 1, 0, 1024);
insert into VmNicVO (uuid, vmInstanceUuid, l3NetworkUuid, mac, deviceId, internalName) values
    ('nicRun', 'vmRun', 'l3ovn', 'fa:00:00:00:00:01', 0, 'vnic1.0'),
    ('nicGone', 'vmGone', 'l3ovn', 'fa:00:00:00:00:02', 0, 'vnic2.0'),
    ('nicOther', 'vmOther', 'l3mgmt', 'fa:00:00:00:00:03', 0, 'vnic3.0');
-- an instance offering of user VMs, not of ovn controller VMs
insert into ResourceVO (uuid) values ('offUser');
insert into InstanceOfferingVO (uuid, name, cpuNum, cpuSpeed, memorySize, sortKey, state, duration, type) values
    ('offUser', 'user', 1, 0, 1024, 0, 'Enabled', 'Permanent', 'UserVm');
-- a second management network, so the first ovn controller VM alone has 127.0.0.1
insert into ResourceVO (uuid) values ('l3mgmt2'), ('range2');
insert into L3NetworkVO (uuid, name, type, zoneUuid, l2NetworkUuid, state, system, category, enableIPAM) values
    ('l3mgmt2', 'mgmt2', 'L3BasicNetwork', 'zone1', 'l2lb', 'Enabled', false, 'Private', true);
insert into IpRangeVO (uuid, name, l3NetworkUuid, startIp, endIp, netmask, gateway, networkCidr, ipVersion, prefixLen) values
    ('range2', 'r2', 'l3mgmt2', '127.0.1.1', '127.0.1.9', '255.0.0.0', '127.0.1.254', '127.0.0.0/8', 4, 8);
insert into NormalIpRangeVO (uuid) values ('range2');
-- the VM operation tests: cluster2's hostA and hostB are attached to the controller of l2vm (tagged by the test),
-- hostC is not; l2vm2 is under another controller. One stopped VM a test, each with a nic on l3vm.
insert into ResourceVO (uuid) values ('cluster2'), ('hostA'), ('hostB'), ('hostC'), ('n-a'), ('n-b'), ('l2vm'), ('l2vm2'),
    ('l3vm'), ('l3vm2'), ('range3'), ('range4'), ('vmStart'), ('vmNic'), ('vmMove'), ('vmNoHost'),
    ('nicStart'), ('nicNic'), ('nicMove'), ('nicNoHost'), ('ipStart'), ('ipNic'), ('ipMove'), ('ipNoHost');
insert into ClusterVO (uuid, name, zoneUuid, hypervisorType) values ('cluster2', 'c2', 'zone1', 'KVM');
insert into HostVO (uuid, name, zoneUuid, clusterUuid, managementIp, hypervisorType, status) values
    ('hostA', 'ha', 'zone1', 'cluster2', '127.0.0.11', 'KVM', 'Connected'),
    ('hostB', 'hb', 'zone1', 'cluster2', '127.0.0.12', 'KVM', 'Connected'),
    ('hostC', 'hc', 'zone1', 'cluster2', '127.0.0.13', 'KVM', 'Connected');
insert into HostNetworkInterfaceVO (uuid, hostUuid, interfaceName, interfaceType, pciDeviceAddress, driverType, virtStatus, ipAddresses) values
    ('n-a', 'hostA', 'eth1', 'noMaster', '0000:00:01.0', 'ixgbe', '', null),
    ('n-b', 'hostB', 'eth1', 'noMaster', '0000:00:01.0', 'ixgbe', '', null);
insert into L2NetworkVO (uuid, name, type, vSwitchType, zoneUuid, physicalInterface, virtualNetworkId) values
    ('l2vm', 'vm', 'L2NoVlanNetwork', 'OvnDpdk', 'zone1', 'eth1', 0),
    ('l2vm2', 'vm2', 'L2NoVlanNetwork', 'OvnDpdk', 'zone1', 'eth1', 0);
insert into L3NetworkVO (uuid, name, type, zoneUuid, l2NetworkUuid, state, system, category, enableIPAM) values
    ('l3vm', 'vm', 'L3BasicNetwork', 'zone1', 'l2vm', 'Enabled', false, 'Private', true),
    ('l3vm2', 'vm2', 'L3BasicNetwork', 'zone1', 'l2vm2', 'Enabled', false, 'Private', true);
insert into IpRangeVO (uuid, name, l3NetworkUuid, startIp, endIp, netmask, gateway, networkCidr, ipVersion, prefixLen) values
    ('range3', 'r3', 'l3vm', '10.20.0.10', '10.20.0.99', '255.255.255.0', '10.20.0.1', '10.20.0.0/24', 4, 24),
    ('range4', 'r4', 'l3vm2', '10.30.0.10', '10.30.0.99', '255.255.255.0', '10.30.0.1', '10.30.0.0/24', 4, 24);
insert into NormalIpRangeVO (uuid) values ('range3'), ('range4');
insert into VmInstanceVO (uuid, name, zoneUuid, clusterUuid, defaultL3NetworkUuid, type, hypervisorType, state, cpuNum, cpuSpeed, memorySize) values
    ('vmStart', 'start', 'zone1', 'cluster2', 'l3vm', 'UserVm', 'KVM', 'Stopped', 1, 0, 1024),
    ('vmNic', 'nic', 'zone1', 'cluster2', 'l3vm', 'UserVm', 'KVM', 'Stopped', 1, 0, 1024),
    ('vmMove', 'move', 'zone1', 'cluster2', 'l3vm', 'UserVm', 'KVM', 'Stopped', 1, 0, 1024),
    ('vmNoHost', 'nohost', 'zone1', 'cluster2', 'l3vm', 'UserVm', 'KVM', 'Stopped', 1, 0, 1024);
insert into VmNicVO (uuid, vmInstanceUuid, l3NetworkUuid, mac, deviceId, internalName, ip) values
    ('nicStart', 'vmStart', 'l3vm', 'fa:00:00:00:01:01', 0, 'vnicS.0', '10.20.0.11'),
    ('nicNic', 'vmNic', 'l3vm', 'fa:00:00:00:01:02', 0, 'vnicN.0', '10.20.0.12'),
    ('nicMove', 'vmMove', 'l3vm', 'fa:00:00:00:01:03', 0, 'vnicM.0', '10.20.0.13'),
    ('nicNoHost', 'vmNoHost', 'l3vm', 'fa:00:00:00:01:05', 0, 'vnicH.0', '10.20.0.15');
insert into UsedIpVO (uuid, l3NetworkUuid, ipRangeUuid, ip, ipVersion, netmask, gateway, vmNicUuid) values
    ('ipStart', 'l3vm', 'range3', '10.20.0.11', 4, '255.255.255.0', '10.20.0.1', 'nicStart'),
    ('ipNic', 'l3vm', 'range3', '10.20.0.12', 4, '255.255.255.0', '10.20.0.1', 'nicNic'),
    ('ipMove', 'l3vm', 'range3', '10.20.0.13', 4, '255.255.255.0', '10.20.0.1', 'nicMove'),
    ('ipNoHost', 'l3vm', 'range3', '10.20.0.15', 4, '255.255.255.0', '10.20.0.1', 'nicNoHost');
-- a host whose OVS-DPDK settings a test sets
insert into ResourceVO (uuid) values ('hostDpdk'), ('n-dpdk');
insert into HostVO (uuid, name, zoneUuid, clusterUuid, managementIp, hypervisorType, status) values
    ('hostDpdk', 'hd', 'zone1', 'cluster1', '127.0.0.1', 'KVM', 'Connected');
insert into HostNetworkInterfaceVO (uuid, hostUuid, interfaceName, interfaceType, pciDeviceAddress, driverType, virtStatus, ipAddresses) values
    ('n-dpdk', 'hostDpdk', 'eth1', 'noMaster', '0000:00:01.0', 'ixgbe', '', null);
