/*
 * Checks and adjusts SLB-related API messages before they are dispatched, covering offerings,
 * groups, instances, load balancers, server-group backends, and L3 networks attached to or
 * detached from SLB VMs. intercept picks the validate overload that matches the message type, and
 * that overload either throws ApiMessageInterceptionException to reject the request or rewrites
 * fields in place, such as the type, the system tags or the backend list. The group and NIC checks
 * share validateSlbL3Network, which compares the IPv4 CIDRs of the management, front and backend
 * networks and makes sure they sit behind matching VPC routers. After validation, setServiceId
 * routes messages that implement SlbGroupMessage by their group uuid.
 */
package org.fenlario.network.service.slb;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.compute.vm.VmSystemTags;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.network.l3.IpRangeAO_;
import org.fenlario.header.network.l3.IpRangeInventory;
import org.fenlario.header.network.l3.IpRangeVO;
import org.fenlario.header.network.l3.L3NetworkCategory;
import org.fenlario.header.network.l3.L3NetworkInventory;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.network.l3.NormalIpRangeVO;
import org.fenlario.header.vm.APIAttachL3NetworkToVmMsg;
import org.fenlario.header.vm.APIDetachL3NetworkFromVmMsg;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.VmNicVO_;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.service.lb.APIAddBackendServerToServerGroupMsg;
import org.fenlario.network.service.lb.APICreateLoadBalancerMsg;
import org.fenlario.network.service.lb.LoadBalancerServerGroupInventory;
import org.fenlario.network.service.lb.LoadBalancerServerGroupVO;
import org.fenlario.network.service.lb.LoadBalancerServerGroupVO_;
import org.fenlario.network.service.lb.LoadBalancerType;
import org.fenlario.network.service.lb.LoadBalancerVO;
import org.fenlario.network.service.vip.VipVO;
import org.fenlario.network.service.virtualrouter.vip.VipConfigProxy;
import org.fenlario.utils.TagUtils;
import org.fenlario.utils.network.IPv6Constants;
import org.fenlario.utils.network.IPv6NetworkUtils;
import org.fenlario.utils.network.NetworkUtils;
import org.fenlario.vpc.ha.VpcHaGroupOperator;

import static org.fenlario.core.Platform.argerr;

public class SlbApiInterceptor implements ApiMessageInterceptor, GlobalApiMessageInterceptor {

    /**
     * Database access used for all the uuid lookups and existence checks below.
     */
    @Autowired
    DatabaseFacade dbf;
    /**
     * Message bus; used only to set the target service id of SLB group messages.
     */
    @Autowired
    CloudBus bus;
    /**
     * Used to find which virtual routers already hold a VIP when an SLB load balancer is created.
     */
    @Autowired
    VipConfigProxy vipProxy;

    @Override
    public List<Class> getMessageClassToIntercept() {
        List<Class> ret = new ArrayList<>();
        ret.add(APIDetachL3NetworkFromVmMsg.class);
        ret.add(APIAttachL3NetworkToVmMsg.class);
        ret.add(APICreateLoadBalancerMsg.class);
        ret.add(APIAddBackendServerToServerGroupMsg.class);
        return ret;
    }

    @Override
    public InterceptorPosition getPosition() {
        // Places this interceptor at the END position of the interceptor chain.
        return InterceptorPosition.END;
    }

    /**
     * Only messages implementing SlbGroupMessage get a target; others are left untouched, so every
     * SLB group operation is sent to the "SLB" service picked by its group uuid.
     */
    private void setServiceId(APIMessage msg) {
        if (msg instanceof SlbGroupMessage) {
            SlbGroupMessage smsg = (SlbGroupMessage) msg;
            bus.makeTargetServiceIdByResourceUuid(msg, "SLB", smsg.getSlbGroupUuid());
        }
    }

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        if (msg instanceof APICreateSlbOfferingMsg) {
            validate((APICreateSlbOfferingMsg) msg);
        } else if (msg instanceof APICreateSlbGroupMsg) {
            validate((APICreateSlbGroupMsg) msg);
        } else if (msg instanceof APIAttachL3NetworkToVmMsg) {
            validate((APIAttachL3NetworkToVmMsg) msg);
        } else if (msg instanceof APIDetachL3NetworkFromVmMsg) {
            validate((APIDetachL3NetworkFromVmMsg) msg);
        } else if (msg instanceof APICreateLoadBalancerMsg) {
            validate((APICreateLoadBalancerMsg) msg);
        } else if (msg instanceof APICreateSlbInstanceMsg) {
            validate((APICreateSlbInstanceMsg) msg);
        } else if(msg instanceof APIAddBackendServerToServerGroupMsg){
            validate((APIAddBackendServerToServerGroupMsg) msg);
        }
        // Runs after validation, so a rejected message never gets a target service id.
        setServiceId(msg);

        return msg;
    }

    private void validate(APICreateSlbOfferingMsg msg) {
        // The offering type is forced to "SLB" whatever value the caller supplied.
        msg.setType("SLB");
    }

    private void validate(APICreateSlbInstanceMsg msg) {
        // Checks run in order: the group must have a load balancer, then an offering, then the
        // offering must name an image, then that image must still exist; the first failure is
        // reported.
        SlbGroupVO slbGroup = dbf.findByUuid(msg.getSlbGroupUuid(), SlbGroupVO.class);

        if (slbGroup.getLbs().size() == 0) {
            throw new ApiMessageInterceptionException(argerr("could not create slb instance because there is no load balancer slb group [uuid:%s]", msg.getSlbGroupUuid()));
        }

        if (slbGroup.getSlbOfferingUuid() == null) {
            throw new ApiMessageInterceptionException(argerr("could not create slb instance because there is no slb offering configured for slb group [uuid:%s]", msg.getSlbGroupUuid()));
        }

        // The offering is looked up only after its uuid is known to be non-null.
        SlbOfferingVO slbOfferingVO = dbf.findByUuid(slbGroup.getSlbOfferingUuid(), SlbOfferingVO.class);
        if (slbOfferingVO.getImageUuid() == null) {
            throw new ApiMessageInterceptionException(argerr("could not create slb instance because image uuid of slb offering [uuid:%s] is null", slbGroup.getSlbOfferingUuid()));
        } else if(!dbf.isExist(slbOfferingVO.getImageUuid(), ImageVO.class)) {
            throw new ApiMessageInterceptionException(argerr("could not create slb instance because image [uuid:%s] is deleted", slbOfferingVO.getImageUuid()));
        }
    }

    /**
     * Both callers pass the front-end network uuid as backendL3Uuid and the backend networks as
     * nicL3Uuids. Only the first IPv4 range of each network is used for CIDR comparison.
     */
    private void validateSlbL3Network(String mgmtL3Uuid, String backendL3Uuid, List<String> nicL3Uuids){
        L3NetworkVO mgmtL3 = dbf.findByUuid(mgmtL3Uuid, L3NetworkVO.class);
        L3NetworkVO backendL3 = dbf.findByUuid(backendL3Uuid, L3NetworkVO.class);
        // The front network must be Public or Private; this holds even when there are no backend
        // networks.
        if(backendL3.getCategory() != L3NetworkCategory.Public && backendL3.getCategory() != L3NetworkCategory.Private){
            throw new ApiMessageInterceptionException(argerr("could not create slb group because invalid front l3 network type %s", backendL3.getCategory()));
        }

        // With no backend networks there is nothing to compare against, so the CIDR and router
        // checks are skipped.
        if (nicL3Uuids.isEmpty()) {
            return;
        }

        List<IpRangeInventory> frontIpRanges = L3NetworkInventory.valueOf(backendL3).getIpRanges().stream().filter(ipRange -> ipRange.getIpVersion() == IPv6Constants.IPv4).collect(Collectors.toList());
        List<IpRangeInventory> mgmtIpRanges = L3NetworkInventory.valueOf(mgmtL3).getIpRanges().stream().filter(ipRange -> ipRange.getIpVersion() == IPv6Constants.IPv4).collect(Collectors.toList());
        // Takes the CIDR of the management network's first IPv4 range as its address space.
        String mgmtL3Cidr = mgmtIpRanges.get(0).getNetworkCidr();

        // The front network needs an IPv4 range; if it only has IPv6 ranges, the else branch
        // rejects the request.
        if(!frontIpRanges.isEmpty()) {
            String frontL3Cidr = frontIpRanges.get(0).getNetworkCidr();
            // The overlap check is skipped when the management and front networks are the same
            // network, since a network always overlaps itself.
            if (!mgmtL3Uuid.equals(backendL3Uuid)
                    && NetworkUtils.isCidrOverlap(mgmtL3Cidr, frontL3Cidr)) {
                throw new ApiMessageInterceptionException(argerr("could not execute the api operation. front network [uuid:%s] cidr [%s] is overlapped with management l3 network[uuid:%s] cidr [%s]",
                        backendL3Uuid, frontL3Cidr, mgmtL3Uuid, mgmtL3Cidr));
            }

            for (String uuid : nicL3Uuids) {
                // The front network may appear in the backend list; it is not compared with
                // itself.
                if (uuid.equals(backendL3Uuid)) {
                    continue;
                }
                L3NetworkVO backendL3Network = dbf.findByUuid(uuid, L3NetworkVO.class);
                List<IpRangeInventory> backendIpRanges = L3NetworkInventory.valueOf(backendL3Network).getIpRanges().stream().filter(ipRange -> ipRange.getIpVersion() == IPv6Constants.IPv4).collect(Collectors.toList());
                // A backend with no IPv4 range has no CIDR to compare, so it is rejected.
                if(backendIpRanges.isEmpty()){
                    throw new ApiMessageInterceptionException(argerr("could not create slb group, because backend network doesn't support ipv6 yet"));
                }
                String backendL3Cidr = backendIpRanges.get(0).getNetworkCidr();

                if (NetworkUtils.isCidrOverlap(frontL3Cidr, backendL3Cidr)) {
                    throw new ApiMessageInterceptionException(argerr("could not execute the api operation. backend network [uuid:%s] cidr [%s] is overlapped with frond l3 network[uuid:%s] cidr [%s]",
                            uuid, backendL3Cidr, backendL3Uuid, frontL3Cidr));
                }

                // As with the front network, a backend that is the management network itself is
                // exempt from the management overlap check.
                if (!mgmtL3Uuid.equals(uuid) && NetworkUtils.isCidrOverlap(mgmtL3Cidr, backendL3Cidr)) {
                    throw new ApiMessageInterceptionException(argerr("could not execute the api operation. backend network [uuid:%s] cidr [%s] is overlapped with management l3 network[uuid:%s] cidr [%s]",
                            uuid, backendL3Cidr, mgmtL3Uuid, mgmtL3Cidr));
                }
            }
        }else{
            throw new ApiMessageInterceptionException(argerr("could not create slb group, because front network doesn't support ipv6 yet"));
        }

        // check network types and vpc routers of the front and backend networks
        List<String> frontVrUuids = new VpcHaGroupOperator().getVirtualRouterUuidsFromPublicL3Uuid(backendL3.getUuid());
        // Private front network: for a VPC front, every backend must be a VPC network whose first
        // router matches the front's first router; for a flat front, no backend may be Public or
        // VPC.
        if (backendL3.getCategory() == L3NetworkCategory.Private) {
            if (backendL3.getType().equals("L3VpcNetwork")) {
                if (frontVrUuids.isEmpty()) {
                    throw new ApiMessageInterceptionException(argerr("could not execute the api operation. frontend network [uuid:%s] is not connected vpc router",
                            backendL3.getUuid()));
                }
                for (String uuid : nicL3Uuids) {
                    L3NetworkVO nicL3Vo = dbf.findByUuid(uuid, L3NetworkVO.class);
                    if (!nicL3Vo.getType().equals("L3VpcNetwork")) {
                        throw new ApiMessageInterceptionException(argerr("could not execute the api operation. backend network [uuid:%s] must be vpc network because frond l3 network is vpc network",
                                uuid));
                    }
                    List<String> nicVr = new VpcHaGroupOperator().getVirtualRouterUuidsFromL3Uuid(uuid);
                    if (nicVr.isEmpty()) {
                        throw new ApiMessageInterceptionException(argerr("could not execute the api operation. backend network [uuid:%s] is not connected vpc router",
                                uuid));
                    }
                    // Only the first router of each list is compared, e.g. backend routers [r1]
                    // against front routers [r1, r2] passes, while [r2] against [r1, r2] fails.
                    if (!nicVr.get(0).equals(frontVrUuids.get(0))) {
                        throw new ApiMessageInterceptionException(argerr("could not execute the api operation. backend network [uuid:%s] is connected vpc router [uuid:%s] while front network is connected to vpc router[uuid:%s]",
                                uuid, nicVr.get(0), frontVrUuids.get(0)));
                    }
                }
            } else {
                for (String uuid : nicL3Uuids) {
                    L3NetworkVO nicL3Vo = dbf.findByUuid(uuid, L3NetworkVO.class);
                    if (nicL3Vo.getCategory() == L3NetworkCategory.Public || nicL3Vo.getType().equals("L3VpcNetwork")) {
                        throw new ApiMessageInterceptionException(argerr("could not execute the api operation. backend network [uuid:%s] must be private flat network because frond l3 network is private flat network",
                                uuid));
                    }
                }
            }
        } else {
            if(nicL3Uuids.isEmpty()){
                return;
            }
            L3NetworkVO firstL3 = dbf.findByUuid(nicL3Uuids.get(0), L3NetworkVO.class);
            List<String> firstNicVr = new VpcHaGroupOperator().getVirtualRouterUuidsFromL3Uuid(nicL3Uuids.get(0));
            if (firstL3.getType().equals("L3VpcNetwork")) {
                if (firstNicVr.isEmpty()) {
                    throw new ApiMessageInterceptionException(argerr("could not execute the api operation. backend network [uuid:%s] is not connected vpc router",
                            firstL3.getUuid()));
                }

                // Unlike the private case, any router of the front network is accepted here, e.g.
                // first backend router r2 with front routers [r1, r2] passes.
                if(!frontVrUuids.contains(firstNicVr.get(0))){
                    throw new ApiMessageInterceptionException(argerr("could not execute the api operation. backend network [uuid:%s] is connected vpc router [uuid:%s] which is not connect to front network[uuid:%s]",
                            nicL3Uuids.get(0), firstNicVr.get(0), backendL3Uuid));
                }

                for (String uuid : nicL3Uuids) {
                    // The first backend is the reference and is skipped; a duplicate of its uuid
                    // later in the list is skipped too.
                    if(uuid.equals(nicL3Uuids.get(0))){
                        continue;
                    }
                    L3NetworkVO nicL3Vo = dbf.findByUuid(uuid, L3NetworkVO.class);
                    if (!nicL3Vo.getType().equals("L3VpcNetwork")) {
                        throw new ApiMessageInterceptionException(argerr("could not execute the api operation. backend network [uuid:%s] must be vpc network because other backend network is vpc network",
                                uuid));
                    }
                    List<String> nicVr = new VpcHaGroupOperator().getVirtualRouterUuidsFromL3Uuid(uuid);
                    if (nicVr.isEmpty()) {
                        throw new ApiMessageInterceptionException(argerr("could not execute the api operation. backend network [uuid:%s] is not connected vpc router",
                                uuid));
                    }
                    // Every other VPC backend must share the first backend's first router, not
                    // just any router of the front network.
                    if(!nicVr.get(0).equals(firstNicVr.get(0))){
                        throw new ApiMessageInterceptionException(argerr("could not execute the api operation. backend network [uuid:%s] is connected vpc router [uuid:%s] while other backend network is connected to vpc router[uuid:%s]",
                                uuid, nicVr.get(0), firstNicVr.get(0)));
                    }
                }
            } else {
                for (String uuid : nicL3Uuids) {
                    if(uuid.equals(nicL3Uuids.get(0))){
                        continue;
                    }
                    L3NetworkVO nicL3Vo = dbf.findByUuid(uuid, L3NetworkVO.class);
                    if (nicL3Vo.getType().equals("L3VpcNetwork")) {
                        throw new ApiMessageInterceptionException(argerr("could not execute the api operation. backend network [uuid:%s] can not be vpc network because other backend network is not vpc network",
                                uuid));
                    }
                }
            }
        }
    }

    private void validate(APICreateSlbGroupMsg msg) {
        // Deploy and backend types are optional; when given they must match an enum constant name
        // exactly, and the exception that valueOf throws for an unknown name becomes an argument
        // error.
        if (msg.getDeployType() != null) {
            try {
                SlbDeployType.valueOf(msg.getDeployType());
            } catch (Exception e) {
                throw new ApiMessageInterceptionException(argerr("could not create slb group because invalid deploy type %s", msg.getDeployType()));
            }
        }

        if (msg.getBackendType() != null) {
            try {
                SlbBackendType.valueOf(msg.getBackendType());
            } catch (Exception e) {
                throw new ApiMessageInterceptionException(argerr("could not create slb group because invalid backend type %s", msg.getBackendType()));
            }
        }

        // Defaulting to an empty list lets validateSlbL3Network iterate safely and, with no
        // backends, stop after the front category check.
        if(msg.getBackendL3NetworkUuids() == null){
            msg.setBackendL3NetworkUuids(new ArrayList<>());
        }

        // The management network comes from the offering, not the message, so the offering uuid
        // must resolve to an offering.
        SlbOfferingVO slbOfferingVO = dbf.findByUuid(msg.getSlbOfferingUuid(), SlbOfferingVO.class);
        validateSlbL3Network(slbOfferingVO.getManagementNetworkUuid(), msg.getFrontEndL3NetworkUuid(), msg.getBackendL3NetworkUuids());
    }

    private void validate(APIAttachL3NetworkToVmMsg msg) {
        // A VM that is not found as an SLB VM is treated as a normal VM and passes with no checks.
        SlbVmInstanceVO slbVO = dbf.findByUuid(msg.getVmInstanceUuid(), SlbVmInstanceVO.class);
        if (slbVO == null) {
            // it's a normal vm
            return;
        }
        // System tags are defaulted to an empty list so the tag loops below can run, and so a
        // missing tag fails with the "must be set" error.
        if (msg.getSystemTags() == null){
            msg.setSystemTags(new ArrayList<>());
        }

        L3NetworkVO l3NetworkVO = dbf.findByUuid(msg.getL3NetworkUuid(), L3NetworkVO.class);

        // When the network does not allocate IPs itself, the caller must supply the address in
        // system tags, separately for each IP version the network has ranges for.
        if (!l3NetworkVO.enableIpAllocation()) {
            List<IpRangeVO> ip4ranges = Q.New(NormalIpRangeVO.class).eq(IpRangeAO_.l3NetworkUuid, msg.getL3NetworkUuid()).eq(IpRangeAO_.ipVersion, IPv6Constants.IPv4).list();
            List<IpRangeVO> ip6ranges = Q.New(NormalIpRangeVO.class).eq(IpRangeAO_.l3NetworkUuid, msg.getL3NetworkUuid()).eq(IpRangeAO_.ipVersion, IPv6Constants.IPv6).list();
            // ipv4 ranges require a static ip and netmask in the system tags
            if (!ip4ranges.isEmpty()) {
                boolean ip = false;
                boolean netmask = false;
                // Every STATIC_IP tag in the message is parsed as IPv4 here, and a malformed value
                // is rejected on sight, before the presence checks.
                for (String sysTag : msg.getSystemTags()) {
                    if (VmSystemTags.STATIC_IP.isMatch(sysTag)) {
                        Map<String, String> map = VmSystemTags.STATIC_IP.getTokensByTag(sysTag);
                        String ip4 = map.get(VmSystemTags.STATIC_IP_TOKEN);
                        if (!NetworkUtils.isIpv4Address(ip4)) {
                            throw new ApiMessageInterceptionException(argerr("can not attach l3 network [uuid:%s] to SLB instance, because ipv4 address[%s] format error", msg.getL3NetworkUuid(), ip4));
                        }
                        ip = true;
                    }
                    if (VmSystemTags.IPV4_NETMASK.isMatch(sysTag)) {
                        Map<String, String> map = VmSystemTags.IPV4_NETMASK.getTokensByTag(sysTag);
                        String ip4 = map.get(VmSystemTags.IPV4_NETMASK_TOKEN);
                        if (NetworkUtils.isNetmask(ip4)) {
                            netmask = true;
                        } else {
                            throw new ApiMessageInterceptionException(argerr("can not attach l3 network [uuid:%s] to SLB instance, because ipv4 netmask[%s] format error", msg.getL3NetworkUuid(), ip4));
                        }
                    }
                }
                // Both an IPv4 address tag and a netmask tag are required; either one alone is
                // rejected.
                if (!ip || !netmask) {
                    throw new ApiMessageInterceptionException(argerr("can not attach l3 network [uuid:%s] to SLB instance, because ip address and netmask must be set in systemTag", msg.getL3NetworkUuid()));
                }
            }
            if (!ip6ranges.isEmpty()) {
                // ipv6 ranges require a static ip and prefix in the system tags
                boolean ip = false;
                boolean prefix6 = false;
                for (String sysTag : msg.getSystemTags()) {
                    if (VmSystemTags.STATIC_IP.isMatch(sysTag)) {
                        Map<String, String> map = VmSystemTags.STATIC_IP.getTokensByTag(sysTag);
                        // The tag value is converted to address form before the format check, but
                        // the error message reports the raw tag value.
                        String ip6 = IPv6NetworkUtils.ipv6TagValueToAddress(map.get(VmSystemTags.STATIC_IP_TOKEN));
                        if (!IPv6NetworkUtils.isIpv6Address(ip6)) {
                            throw new ApiMessageInterceptionException(argerr("can not attach l3 network [uuid:%s] to SLB instance, because ipv6 address[%s] format error", msg.getL3NetworkUuid(), map.get(VmSystemTags.STATIC_IP_TOKEN)));
                        }
                        ip = true;

                    }
                    if (VmSystemTags.IPV6_PREFIX.isMatch(sysTag)) {
                        Map<String, String> map = VmSystemTags.IPV6_PREFIX.getTokensByTag(sysTag);
                        String prefix = map.get(VmSystemTags.IPV6_PREFIX_TOKEN);
                        // The prefix must parse as an integer in 8..126, e.g. 64 passes while 4 or
                        // 127 are rejected; a non-numeric value makes parseInt throw instead.
                        int prefixL = Integer.parseInt(prefix);
                        if (prefixL > 126 || prefixL < 8) {
                            throw new ApiMessageInterceptionException(argerr("can not attach l3 network [uuid:%s] to SLB instance, because ipv6 prefix[%s] format error", msg.getL3NetworkUuid(), prefix));
                        }
                        prefix6 = true;
                    }
                }

                if (!ip || !prefix6) {
                    throw new ApiMessageInterceptionException(argerr("can not attach l3 network [uuid:%s] to SLB instance, because ip address and prefix must be set in systemTag", msg.getL3NetworkUuid()));
                }
            }
        }

        SlbGroupVO slbGroupVO = dbf.findByUuid(slbVO.getSlbGroupUuid(), SlbGroupVO.class);
        // The network being attached is treated as one more backend, and the whole group is
        // re-checked with the SLB VM's own management network.
        List<String> backendL3Uuids = SlbGroupOperator.getBackendL3Uuids(slbGroupVO);
        backendL3Uuids.add(msg.getL3NetworkUuid());
        validateSlbL3Network(slbVO.getManagementNetworkUuid(), SlbGroupOperator.getFrontEndL3Uuid(slbGroupVO), backendL3Uuids);
    }

    private void validate(APIDetachL3NetworkFromVmMsg msg) {
        SlbVmInstanceVO slbVO = dbf.findByUuid(msg.getVmInstanceUuid(), SlbVmInstanceVO.class);
        if (slbVO == null) {
            // it's a normal vm
            return;
        }

        // The NIC's network decides the outcome: front-end and management networks can never be
        // detached.
        VmNicVO nic = dbf.findByUuid(msg.getVmNicUuid(), VmNicVO.class);
        SlbGroupVO slbGroupVO = dbf.findByUuid(slbVO.getSlbGroupUuid(), SlbGroupVO.class);
        String frontL3Uuid = SlbGroupOperator.getFrontEndL3Uuid(slbGroupVO);
        if (nic.getL3NetworkUuid().equals(frontL3Uuid)) {
            throw new ApiMessageInterceptionException(argerr("can not detach front end l3 network [uuid:%s] from SLB instance", frontL3Uuid, slbVO.getUuid()));
        }

        if (nic.getL3NetworkUuid().equals(slbVO.getManagementNetworkUuid())) {
            throw new ApiMessageInterceptionException(argerr("can not detach management l3 network [uuid:%s] from SLB instance", slbVO.getManagementNetworkUuid(), slbVO.getUuid()));
        }

        // Collects the SLB VM's NICs that sit on the group's backend networks.
        List<String> backendNicUuids = new ArrayList<>();
        List<String> backendL3Uuids = SlbGroupOperator.getBackendL3Uuids(slbGroupVO);
        for (VmNicVO vo : slbVO.getVmNics()) {
            if (backendL3Uuids.contains(vo.getL3NetworkUuid())) {
                backendNicUuids.add(vo.getUuid());
            }
        }
        // Detaching is refused only when the NIC is the sole backend NIC, e.g. one backend NIC n1
        // blocks detaching n1, while two backend NICs allow either to go.
        if (backendNicUuids.size() <= 1) {
            if (backendNicUuids.contains(msg.getVmNicUuid())) {
                // if the nic is the last backend l3 network
                throw new ApiMessageInterceptionException(argerr("can not detach nic [uuid:%s] from SLB instance, because it is the last backend l3 network nic", msg.getVmNicUuid()));
            }
        }
    }

    private void validate(APICreateLoadBalancerMsg msg) {
        String slbGroupUuid = null;
        if (msg.getSystemTags() != null) {
            // If several group tags are present, the last matching one wins.
            for (String sysTag : msg.getSystemTags()) {
                if (!SlbSystemTags.LOAD_BALANCER_SLB_GROUP.isMatch(sysTag)) {
                    continue;
                }

                Map<String, String> token = TagUtils.parse(SlbSystemTags.LOAD_BALANCER_SLB_GROUP.getTagFormat(), sysTag);
                slbGroupUuid = token.get("SlbGroupUuid");
            }
        }

        // Without a group tag the load balancer is Shared and no further SLB checks apply.
        if (slbGroupUuid == null) {
            msg.setType(LoadBalancerType.Shared.toString());
            return;
        }

        // The type is set to SLB before the VIP checks, so the message is rewritten even if a
        // later check rejects it.
        msg.setType(LoadBalancerType.SLB.toString());

        VipVO vipVO = dbf.findByUuid(msg.getVipUuid(), VipVO.class);
        // An SLB load balancer needs a VIP that is not used by any other network service and is
        // not already held by a VPC router.
        if (!vipVO.getServicesTypes().isEmpty()) {
            throw new ApiMessageInterceptionException(argerr("can not create load balancer because vip [uuid:%s] has attached other network service [%s]",
                    msg.getVipUuid(), vipVO.getServicesTypes()));
        }

        List<String> vrUuids = vipProxy.getVrUuidsByNetworkService(VipVO.class.getSimpleName(), msg.getVipUuid());
        if (vrUuids != null && !vrUuids.isEmpty()) {
            throw new ApiMessageInterceptionException(argerr("can not create load balancer because vip [uuid:%s] has attached to vpc router [%s]",
                    msg.getVipUuid(), vrUuids));
        }

        // The group's existence is checked last, after the VIP checks.
        SlbGroupVO slbGroup = dbf.findByUuid(slbGroupUuid, SlbGroupVO.class);
        if (slbGroup == null) {
            throw new ApiMessageInterceptionException(argerr("can not create load balancer because invalid slb group [uuid:%s]", slbGroupUuid));
        }
    }

    private void validate(APIAddBackendServerToServerGroupMsg msg) {
        LoadBalancerServerGroupVO groupVO = dbf.findByUuid(msg.getServerGroupUuid(), LoadBalancerServerGroupVO.class);
        // The owning load balancer's uuid is read from the server group row, and its type selects
        // the rule below.
        String loadBalancerUuid = Q.New(LoadBalancerServerGroupVO.class).select(LoadBalancerServerGroupVO_.loadBalancerUuid).eq(ResourceVO_.uuid, msg.getServerGroupUuid()).findValue();
        LoadBalancerVO lbVO = dbf.findByUuid(loadBalancerUuid, LoadBalancerVO.class);
        List<Map<String, String>> vmNics = msg.getVmNics();

        List<String> vmNicUuids = new ArrayList<>();
        // With no NICs in the message there is nothing to check, so it passes.
        if(vmNics != null && !vmNics.isEmpty()) {
            for (Map<String, String> vmNic : vmNics) {
                // Each NIC entry must carry a "uuid" key; a missing key rejects the whole request.
                if (!vmNic.containsKey("uuid")) {
                    throw new ApiMessageInterceptionException(argerr("could not add backend server vmnic to serverGroup[uuid:%s],because vmnic uuid is null", msg.getServerGroupUuid()));
                }
                vmNicUuids.add(vmNic.get("uuid"));
            }

            // L3 networks of the requested NICs, found with one IN query over their uuids.
            List<String> l3Uuids = Q.New(VmNicVO.class).select(VmNicVO_.l3NetworkUuid).in(ResourceVO_.uuid, vmNicUuids).listValues();
            List<String> attachedL3Uuids = LoadBalancerServerGroupInventory.valueOf(groupVO).getAttachedL3Uuids();
            // Shared load balancer: the networks already attached to the group plus the new ones
            // must each reach exactly one router, and all of them the same router, e.g. [r1], [r1]
            // passes while [r1], [r2] or [] fails.
            if(lbVO.getType() == LoadBalancerType.Shared) {
                String oldVrUuid = null;
                // The new networks are appended to the attached list, so both sets are checked
                // together.
                attachedL3Uuids.addAll(l3Uuids);
                for (String uuid : attachedL3Uuids) {
                    List<String> vrUuids = new VpcHaGroupOperator().getVirtualRouterUuidsFromL3Uuid(uuid);
                    if (vrUuids.size() != 1) {
                        throw new ApiMessageInterceptionException(argerr("could not add vmnic to load balancer server  group because l3 network [uuid:%s] is connected any vpc router", uuid));
                    }
                    if (oldVrUuid == null) {
                        oldVrUuid = vrUuids.get(0);
                    } else if (!oldVrUuid.equals(vrUuids.get(0))) {
                        throw new ApiMessageInterceptionException(argerr("could not add vmnic to load balancer server  group because l3 network[uuid:%s] is connected to different vpc router", uuid));
                    }
                }
            } else {
                SlbLoadBalancerVO slb = dbf.findByUuid(lbVO.getUuid(), SlbLoadBalancerVO.class);
                SlbGroupVO slbGroupVO = dbf.findByUuid(slb.getSlbGroupUuid(), SlbGroupVO.class);
                List<String> slbL3Uuids = SlbGroupOperator.getBackendL3Uuids(slbGroupVO);
                slbL3Uuids.add(SlbGroupOperator.getFrontEndL3Uuid(slbGroupVO));

                if(l3Uuids.stream().anyMatch(l3Uuid -> !slbL3Uuids.contains(l3Uuid))){
                    throw new ApiMessageInterceptionException(argerr("could not add vmnic to load balancer server  group because l3 network is not connected slb instance"));
                }
            }
        }
    }

}
