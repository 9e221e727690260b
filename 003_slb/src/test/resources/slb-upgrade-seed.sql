-- A virtual router "vr1" on the private basic L3 "upg-back" (no SNAT), serving the load balancer "upg-lb" whose
-- listener has a backend nic on that L3: what the start-up upgrade turns into an SLB instance and group.
insert into ResourceVO (uuid) values ('upgmgmt'), ('upgpub'), ('upgback'), ('upgrmgmt'), ('upgrpub'), ('upgrback'),
    ('upgimage'), ('upgvroff'), ('upgvr'), ('upgvrmgmtnic'), ('upgvrpubnic'), ('upgvrnic'), ('upguservm'), ('upgusernic'), ('upgvip'),
    ('upglb'), ('upglistener'), ('upgvip2');
insert into L3NetworkVO (uuid, name, type, category, system, enableIPAM) values
    ('upgmgmt', 'upg-mgmt', 'L3BasicNetwork', 'System', true, true),
    ('upgpub', 'upg-pub', 'L3BasicNetwork', 'Public', false, true),
    ('upgback', 'upg-back', 'L3BasicNetwork', 'Private', false, true);
insert into IpRangeVO (uuid, name, l3NetworkUuid, startIp, endIp, netmask, gateway, networkCidr, ipVersion, prefixLen) values
    ('upgrmgmt', 'upg-mgmt', 'upgmgmt', '192.168.20.10', '192.168.20.200', '255.255.255.0', '192.168.20.1', '192.168.20.0/24', 4, 24),
    ('upgrpub', 'upg-pub', 'upgpub', '10.20.1.10', '10.20.1.200', '255.255.255.0', '10.20.1.1', '10.20.1.0/24', 4, 24),
    ('upgrback', 'upg-back', 'upgback', '172.20.1.10', '172.20.1.200', '255.255.255.0', '172.20.1.1', '172.20.1.0/24', 4, 24);
insert into NormalIpRangeVO (uuid) values ('upgrmgmt'), ('upgrpub'), ('upgrback');
insert into ImageVO (uuid, name) values ('upgimage', 'vyos');
insert into InstanceOfferingVO (uuid, name, cpuNum, cpuSpeed, memorySize, sortKey, type)
    values ('upgvroff', 'vr-offering', 2, 0, 1073741824, 0, 'VirtualRouter');
insert into VirtualRouterOfferingVO (uuid, managementNetworkUuid, publicNetworkUuid, zoneUuid, imageUuid)
    values ('upgvroff', 'upgmgmt', 'upgpub', 'zone1', 'upgimage');
insert into VmInstanceVO (uuid, name, zoneUuid, imageUuid, instanceOfferingUuid, type, state, cpuNum, cpuSpeed, memorySize)
    values ('upgvr', 'vr1', 'zone1', 'upgimage', 'upgvroff', 'ApplianceVm', 'Running', 2, 0, 1073741824),
           ('upguservm', 'web1', 'zone1', 'upgimage', null, 'UserVM', 'Running', 1, 0, 1073741824);
insert into ApplianceVmVO (uuid, applianceVmType, managementNetworkUuid, status, haStatus, agentPort)
    values ('upgvr', 'vrouter', 'upgmgmt', 'Connected', 'NoHa', 7272);
insert into VirtualRouterVmVO (uuid, publicNetworkUuid) values ('upgvr', 'upgpub');
insert into AccountResourceRefVO (accountUuid, resourceUuid, resourceType) values ('36c27e8ff05c4780bf6d2fa65700f22e', 'upgvr', 'VmInstanceVO');
insert into VmNicVO (uuid, vmInstanceUuid, l3NetworkUuid, ip, mac, netmask, gateway, metaData, ipVersion, deviceId) values
    ('upgvrmgmtnic', 'upgvr', 'upgmgmt', '192.168.20.10', 'fa:16:3e:00:00:01', '255.255.255.0', '192.168.20.1', '1', 4, 0),
    ('upgvrpubnic', 'upgvr', 'upgpub', '10.20.1.254', 'fa:16:3e:00:00:04', '255.255.255.0', '10.20.1.1', '2', 4, 2),
    ('upgvrnic', 'upgvr', 'upgback', '172.20.1.254', 'fa:16:3e:00:00:02', '255.255.255.0', '172.20.1.1', '4', 4, 1),
    ('upgusernic', 'upguservm', 'upgback', '172.20.1.10', 'fa:16:3e:00:00:03', '255.255.255.0', '172.20.1.1', null, 4, 0);
insert into VipVO (uuid, name, l3NetworkUuid, ip, netmask, gateway, prefixLen, system)
    values ('upgvip', 'lb-vip', 'upgpub', '10.20.1.100', '255.255.255.0', '10.20.1.1', 24, false),
           ('upgvip2', 'free-vip', 'upgpub', '10.20.1.101', '255.255.255.0', '10.20.1.1', 24, false);
insert into LoadBalancerVO (uuid, name, state, vipUuid, type) values ('upglb', 'upg-lb', 'Enabled', 'upgvip', 'Shared');
insert into LoadBalancerListenerVO (uuid, name, loadBalancerUuid, protocol, loadBalancerPort, instancePort)
    values ('upglistener', 'web', 'upglb', 'tcp', 80, 8080);
insert into LoadBalancerListenerVmNicRefVO (listenerUuid, vmNicUuid) values ('upglistener', 'upgusernic');
insert into VirtualRouterLoadBalancerRefVO (virtualRouterVmUuid, loadBalancerUuid) values ('upgvr', 'upglb');
