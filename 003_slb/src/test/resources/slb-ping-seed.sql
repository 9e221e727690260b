-- An HA SLB instance "slb1" at config version 0 in a group at version 1, with the missed listener push of
-- version 1 stored as a config task: the state the virtual router ping finds and resyncs.
insert into ResourceVO (uuid) values ('pmgmt'), ('pfront'), ('pback'), ('prmgmt'), ('prfront'), ('prback'), ('pimage'),
    ('poffering'), ('pgroup'), ('pslb'), ('pslbmgmtnic'), ('pslbpubnic'), ('pvip'), ('plb'), ('plistener');
insert into L3NetworkVO (uuid, name, type, category, system, enableIPAM) values
    ('pmgmt', 'p-mgmt', 'L3BasicNetwork', 'System', true, true),
    ('pfront', 'p-front', 'L3BasicNetwork', 'Public', false, true),
    ('pback', 'p-back', 'L3BasicNetwork', 'Private', false, true);
insert into IpRangeVO (uuid, name, l3NetworkUuid, startIp, endIp, netmask, gateway, networkCidr, ipVersion, prefixLen) values
    ('prmgmt', 'p-mgmt', 'pmgmt', '192.168.30.10', '192.168.30.200', '255.255.255.0', '192.168.30.1', '192.168.30.0/24', 4, 24),
    ('prfront', 'p-front', 'pfront', '10.30.1.10', '10.30.1.200', '255.255.255.0', '10.30.1.1', '10.30.1.0/24', 4, 24),
    ('prback', 'p-back', 'pback', '172.30.1.10', '172.30.1.200', '255.255.255.0', '172.30.1.1', '172.30.1.0/24', 4, 24);
insert into NormalIpRangeVO (uuid) values ('prmgmt'), ('prfront'), ('prback');
insert into ImageVO (uuid, name) values ('pimage', 'vyos');
insert into InstanceOfferingVO (uuid, name, cpuNum, cpuSpeed, memorySize, sortKey, type) values ('poffering', 'slb', 1, 0, 1073741824, 0, 'SLB');
insert into SlbOfferingVO (uuid, managementNetworkUuid, imageUuid, zoneUuid) values ('poffering', 'pmgmt', 'pimage', 'zone1');
insert into SlbGroupVO (uuid, name, backendType, deployType, slbOfferingUuid, configVersion) values ('pgroup', 'p-group', 'VYOS', 'Direct', 'poffering', 1);
insert into SlbGroupL3NetworkRefVO (slbGroupUuid, l3NetworkUuid, type) values ('pgroup', 'pfront', 'FrontEnd'), ('pgroup', 'pback', 'Backend');
insert into VmInstanceVO (uuid, name, zoneUuid, imageUuid, instanceOfferingUuid, type, state, cpuNum, cpuSpeed, memorySize)
    values ('pslb', 'slb1', 'zone1', 'pimage', 'poffering', 'ApplianceVm', 'Running', 1, 0, 1073741824);
insert into ApplianceVmVO (uuid, applianceVmType, managementNetworkUuid, status, haStatus, agentPort)
    values ('pslb', 'SLB', 'pmgmt', 'Connected', 'Master', 7272);
insert into VirtualRouterVmVO (uuid, publicNetworkUuid) values ('pslb', 'pfront');
insert into SlbVmInstanceVO (uuid, slbGroupUuid, configVersion) values ('pslb', 'pgroup', 0);
insert into VmNicVO (uuid, vmInstanceUuid, l3NetworkUuid, ip, mac, netmask, gateway, ipVersion, deviceId) values
    ('pslbmgmtnic', 'pslb', 'pmgmt', '192.168.30.10', 'fa:16:3e:00:01:01', '255.255.255.0', '192.168.30.1', 4, 0),
    ('pslbpubnic', 'pslb', 'pfront', '10.30.1.100', 'fa:16:3e:00:01:02', '255.255.255.0', '10.30.1.1', 4, 1);
insert into VipVO (uuid, name, l3NetworkUuid, ip, netmask, gateway, prefixLen, system)
    values ('pvip', 'lb-vip', 'pfront', '10.30.1.100', '255.255.255.0', '10.30.1.1', 24, true);
insert into LoadBalancerVO (uuid, name, state, vipUuid, type) values ('plb', 'p-lb', 'Enabled', 'pvip', 'SLB');
insert into SlbLoadBalancerVO (uuid, slbGroupUuid) values ('plb', 'pgroup');
insert into LoadBalancerListenerVO (uuid, name, loadBalancerUuid, protocol, loadBalancerPort, instancePort)
    values ('plistener', 'web', 'plb', 'tcp', 80, 8080);
insert into SlbVmInstanceConfigTaskVO (vmInstanceUuid, configVersion, taskName, taskData, lastFailedReason, retryNumber, status)
    values ('pslb', 1, 'VyosRefreshListeners', '[{"configVersion":1,"listeners":[{"lbUuid":"plb","listenerUuid":"plistener","vip":"10.30.1.100","protocol":"tcp","loadBalancerPort":80,"instancePort":8080,"nicIps":[]}],"certs":{}}]', '', 0, 'Pending');
