/*
 * Connects the SDN controller framework to an OVN controller. It turns L2 network, VM NIC and host
 * operations into JSON commands, wraps each in an OvnControllerAsyncHttpCallMsg and sends it over
 * the cloud bus to the "Ovn" service for this controller's uuid. There, handleMessage passes the
 * message to the HTTP handler, which calls the controller's agent URL and replies with the parsed
 * map or the error. Host add and remove first build a VSwitchOvsConfigStruct from system tags,
 * per-host resource config and NIC data, then run flow chains against the OVS backend. The
 * SdnControllerVO in `self` supplies the IP, uuid and status for every call. Pings are tracked
 * from init until deletion.
 */
package org.fenlario.network.ovn;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.persistence.Tuple;
import javax.persistence.TypedQuery;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.http.HttpMethod;
import org.springframework.web.util.UriComponentsBuilder;
import org.fenlario.compute.vm.VmInstanceManager;
import org.fenlario.compute.vm.VmNicQosConfigBackend;
import org.fenlario.compute.vm.VmNicQosStruct;
import org.fenlario.compute.vm.VmSystemTags;
import org.fenlario.core.CoreGlobalProperty;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.host.HostVO_;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l2.L2NetworkInventory;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.network.l2.L2NetworkVO_;
import org.fenlario.header.network.l3.IpRangeInventory;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.network.l3.UsedIpInventory;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.header.rest.RESTFacade;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO_;
import org.fenlario.network.l2.L2NetworkSystemTags;
import org.fenlario.network.l2.vxlan.vxlanNetwork.L2VxlanNetworkInventory;
import org.fenlario.network.l3.IpRangeHelper;
import org.fenlario.resourceconfig.ResourceConfigFacade;
import org.fenlario.sdnController.SdnController;
import org.fenlario.sdnController.SdnControllerBase;
import org.fenlario.sdnController.SdnControllerL2;
import org.fenlario.sdnController.header.APIAddSdnControllerMsg;
import org.fenlario.sdnController.header.APISdnControllerAddHostMsg;
import org.fenlario.sdnController.header.SdnControllerDeletionMsg;
import org.fenlario.sdnController.header.SdnControllerHostRefVO;
import org.fenlario.sdnController.header.SdnControllerHostRefVO_;
import org.fenlario.sdnController.header.SdnControllerInventory;
import org.fenlario.sdnController.header.SdnControllerMessage;
import org.fenlario.sdnController.header.SdnControllerRemoveHostMsg;
import org.fenlario.sdnController.header.SdnControllerStatus;
import org.fenlario.sdnController.header.SdnControllerVO;
import org.fenlario.sdnController.header.SdnVlanRange;
import org.fenlario.sdnController.header.SdnVniRange;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.utils.network.IPv6Constants;
import org.fenlario.utils.network.IPv6NetworkUtils;
import org.fenlario.utils.network.NetworkUtils;

import static org.fenlario.utils.CollectionDSL.e;
import static org.fenlario.utils.CollectionDSL.map;

@Configurable(
        preConstruction = true,
        autowire = Autowire.BY_TYPE
)
public class OvnController implements SdnController, SdnControllerL2 {
    /**
     * Used for entity lookups by uuid, the JPQL queries in getL2NetworkOfSdnController and
     * removeHost, and persisting the Connected status in postInitSdnController.
     */
    @Autowired DatabaseFacade dbf;
    @Autowired
    protected RESTFacade restf;

    @Autowired
    protected CloudBus bus;

    @Autowired
    protected ThreadFacade thdf;

    /**
     * Receives this controller's uuid in initSdnController (track) and the deleted controller's
     * uuid in deleteSdnController (untrack).
     */
    @Autowired
    protected OvnControllerPingTracker pingTracker;

    @Autowired
    protected EventFacade evtf;

    /**
     * Does the host-side work in addHost, removeHost and changeHost: starting and stopping the OVS
     * service and connecting or disconnecting it from this controller, all with the same
     * VSwitchOvsConfigStruct.
     */
    @Autowired
    protected OvsVSwitchBackend ovsBackend;

    /**
     * Looked up only in addLogicalPorts, to get the NIC QoS backend that matches the VM's type.
     */
    @Autowired
    private VmInstanceManager vmMgr;

    /**
     * Source of the per-host DPDK settings (hugepages, cores, RX queues) that both
     * getVSwitchOvsConfigStruct overloads parse.
     */
    @Autowired
    private ResourceConfigFacade rcf;

    static final CLogger logger = Utils.getLogger(OvnController.class);

    /**
     * The controller record this instance acts for. Its IP is the target of every agent URL and of
     * the OVN remote connection string, its uuid routes bus messages and keys system tags, and its
     * status is the gate that handMessage checks for status-checked HTTP calls.
     */
    SdnControllerVO self;

    /**
     * Supplies the DHCPv4 and DHCPv6 option ids that addLogicalPorts attaches to ports, looked up
     * per L3 network uuid.
     */
    private OvnControllerHelper ovnHelper;

    public OvnController(SdnControllerVO self) {
        ovnHelper = new OvnControllerHelper();
        this.self = self;
    }

    /**
     * Returns the signature that SdnControllerBase computes for the same controller record.
     */
    private String getOvnSyncSignature() {
        return new SdnControllerBase(self).getSdnControllerSignature();
    }

    /**
     * Entry point for messages routed to this controller: ping and async HTTP messages go to the
     * matching handMessage overload, and any other message goes to the bus's unknown-message
     * handling.
     */
    @Override
    public void handleMessage(SdnControllerMessage msg) {
        if (msg instanceof OvnControllerPingMsg) {
            handMessage((OvnControllerPingMsg) msg);
        } else if (msg instanceof OvnControllerAsyncHttpCallMsg) {
            handMessage((OvnControllerAsyncHttpCallMsg) msg);
        } else {
            // The cast assumes every SdnControllerMessage that reaches this point is also a
            // Message.
            bus.dealWithUnknownMessage((Message) msg);
        }
    }

    protected String buildUrl(String ovnControllerIP, String path) {
        UriComponentsBuilder ub = UriComponentsBuilder.newInstance();
        ub.scheme(OvnControllerGlobalProperty.AGENT_URL_SCHEME);
        if (CoreGlobalProperty.UNIT_TEST_ON) {
            ub.host("localhost");
            ub.port(8989);
        } else {
            ub.host(ovnControllerIP);
            ub.port(OvnControllerGlobalProperty.AGENT_PORT);
        }

        // The configured root path is inserted only when it is non-empty. Otherwise the given path
        // follows the port directly.
        if (!"".equals(OvnControllerGlobalProperty.AGENT_URL_ROOT_PATH)) {
            ub.path(OvnControllerGlobalProperty.AGENT_URL_ROOT_PATH);
        }
        ub.path(path);
        return ub.build().toUriString();
    }

    /**
     * Builds the OVS/OVN host configuration for a host that is being added, before any host ref
     * exists. NIC driver and PCI data come from the host's interface records, tag tokens are read
     * for this controller, and the DPDK values come from the host's resource config. A config
     * value that is not an integer after whitespace is removed makes Integer.parseInt throw
     * NumberFormatException.
     */
    protected VSwitchOvsConfigStruct getVSwitchOvsConfigStruct(APISdnControllerAddHostMsg msg) {
        String proto = OvnControllerSystemTags.OVN_NORTHD_PROTO.getTokenByResourceUuid(self.getUuid(), OvnControllerSystemTags.OVN_NORTHD_PROTO_TOKEN);
        String port = OvnControllerSystemTags.OVN_NORTHD_PORT.getTokenByResourceUuid(self.getUuid(), OvnControllerSystemTags.OVN_NORTHD_PORT_TOKEN);
        Map<String, String> nicNameDriverMap = new HashMap<>();
        Map<String, String> nicNamePciAddressMap = new HashMap<>();

        // Only interfaces of this host whose names are in the request are selected. The column
        // order (name, driver, PCI address) is what the loop below reads through indexes 0, 1 and
        // 2.
        List<Tuple> nicTuples =  Q.New(HostNetworkInterfaceVO.class)
                .eq(HostNetworkInterfaceVO_.hostUuid, msg.getHostUuid())
                .in(HostNetworkInterfaceVO_.interfaceName, msg.getNicNames())
                .select(HostNetworkInterfaceVO_.interfaceName, HostNetworkInterfaceVO_.driverType, HostNetworkInterfaceVO_.pciDeviceAddress)
                .listTuple();

        // Requested NIC names with no matching interface row do not appear in either map.
        for (Tuple t : nicTuples) {
            nicNameDriverMap.put(t.get(0, String.class), t.get(1, String.class));
            nicNamePciAddressMap.put(t.get(0, String.class), t.get(2, String.class));
        }

        VSwitchOvsConfigStruct struct = new VSwitchOvsConfigStruct();
        struct.setvSwitchType(msg.getvSwitchType());
        struct.setOvnControllerIp(self.getIp());
        struct.setBrExName(OvnControllerGlobalProperty.OVN_BR_EX_NAME);
        struct.setOvnEncapIP(msg.getVtepIp());
        struct.setOvnEncapType(OvnControllerSystemTags.OVN_ENCAP_TYPE.getTokenByResourceUuid(self.getUuid(), OvnControllerSystemTags.OVN_ENCAP_TYPE_TOKEN));
        struct.setOvnRemoteConnection(String.format("%s:%s:%s", proto, self.getIp(), port));
        struct.setNicNamePciMap(nicNamePciAddressMap);
        struct.setNicNameDriverMap(nicNameDriverMap);
        struct.setBondMode(msg.getBondMode());
        struct.setLacpMode(msg.getLacpMode());
        struct.setOvnEncapNetmask(msg.getNetmask());

        String ovsHugepageNum = rcf.getResourceConfigValue(OvnControllerGlobalConfig.OVN_OVS_DPDK_HUGEPAGE_NUM, msg.getHostUuid(), String.class);
        String ovsHugepageSize = rcf.getResourceConfigValue(OvnControllerGlobalConfig.OVN_OVS_DPDK_HUGEPAGE_SIZE, msg.getHostUuid(), String.class);
        String ovsLcores = rcf.getResourceConfigValue(OvnControllerGlobalConfig.OVN_OVS_DPDK_LCORES, msg.getHostUuid(), String.class);
        String ovsPmdCores = rcf.getResourceConfigValue(OvnControllerGlobalConfig.OVN_OVS_DPDK_PMDCORES, msg.getHostUuid(), String.class);
        String ovsNicRxQueueNum = rcf.getResourceConfigValue(OvnControllerGlobalConfig.OVN_OVS_DPDK_NIC_RX_QUEUE_NUM, msg.getHostUuid(), String.class);
        String ovsNicRxQueueDescNum = rcf.getResourceConfigValue(OvnControllerGlobalConfig.OVN_OVS_DPDK_NIC_RX_QUEUE_DESC_NUM, msg.getHostUuid(), String.class);

        // All whitespace is stripped before parsing, so " 1 024 " parses as 1024.
        struct.setHugePageNumber(Integer.parseInt(ovsHugepageNum.replaceAll("\\s+","")));
        struct.setHugePageSize(Integer.parseInt(ovsHugepageSize.replaceAll("\\s+","")));
        // Socket memory is 85% of the hugepage number, truncated by the int cast: 1000 gives 850,
        // and 1001 gives 850.85, which becomes 850.
        struct.setSocketMem((int) (struct.getHugePageNumber() * 0.85));
        struct.setLcores(ovsLcores.replaceAll("\\s+",""));
        struct.setPmdcores(ovsPmdCores.replaceAll("\\s+",""));
        struct.setNicRxQueueNumber(Integer.parseInt(ovsNicRxQueueNum.replaceAll("\\s+","")));
        struct.setNicRxQueueDescNumber(Integer.parseInt(ovsNicRxQueueDescNum.replaceAll("\\s+","")));
        return struct;
    }

    /**
     * Rebuilds the same configuration from a stored host ref. The NIC maps are decoded from the
     * ref's JSON columns instead of being queried, and the tags are read for the ref's controller
     * uuid. The controller IP in the struct still comes from self. removeHost and changeHost use
     * this overload so that stop, disconnect and restart act on the values stored when the host
     * was added.
     */
    public VSwitchOvsConfigStruct getVSwitchOvsConfigStruct(SdnControllerHostRefVO refVO) {
        String proto = OvnControllerSystemTags.OVN_NORTHD_PROTO.getTokenByResourceUuid(refVO.getSdnControllerUuid(), OvnControllerSystemTags.OVN_NORTHD_PROTO_TOKEN);
        String port = OvnControllerSystemTags.OVN_NORTHD_PORT.getTokenByResourceUuid(refVO.getSdnControllerUuid(), OvnControllerSystemTags.OVN_NORTHD_PORT_TOKEN);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass captures the generic Map<String, String> type, so Gson
        // produces string-to-string maps instead of raw maps.
        Type type = new TypeToken<Map<String, String>>(){}.getType();
        Map<String, String> nicNamePciAddressMap = gson.fromJson(refVO.getNicPciAddresses(), type);
        Map<String, String> nicNameDriverMap = gson.fromJson(refVO.getNicDrivers(), type);

        VSwitchOvsConfigStruct struct = new VSwitchOvsConfigStruct();
        struct.setvSwitchType(refVO.getvSwitchType());
        struct.setOvnControllerIp(self.getIp());
        struct.setBrExName(OvnControllerGlobalProperty.OVN_BR_EX_NAME);
        struct.setOvnEncapIP(refVO.getVtepIp());
        struct.setOvnEncapType(OvnControllerSystemTags.OVN_ENCAP_TYPE.getTokenByResourceUuid(refVO.getSdnControllerUuid(), OvnControllerSystemTags.OVN_ENCAP_TYPE_TOKEN));
        struct.setOvnRemoteConnection(String.format("%s:%s:%s", proto, self.getIp(), port));
        struct.setNicNamePciMap(nicNamePciAddressMap);
        struct.setNicNameDriverMap(nicNameDriverMap);
        struct.setBondMode(refVO.getBondMode());
        struct.setLacpMode(refVO.getLacpMode());
        struct.setOvnEncapNetmask(refVO.getNetmask());

        // Resource config is looked up with the ref's host uuid, so per-host overrides apply in
        // the same way as in the message overload.
        String ovsHugepageNum = rcf.getResourceConfigValue(OvnControllerGlobalConfig.OVN_OVS_DPDK_HUGEPAGE_NUM, refVO.getHostUuid(), String.class);
        String ovsHugepageSize = rcf.getResourceConfigValue(OvnControllerGlobalConfig.OVN_OVS_DPDK_HUGEPAGE_SIZE, refVO.getHostUuid(), String.class);
        String ovsLcores = rcf.getResourceConfigValue(OvnControllerGlobalConfig.OVN_OVS_DPDK_LCORES, refVO.getHostUuid(), String.class);
        String ovsPmdCores = rcf.getResourceConfigValue(OvnControllerGlobalConfig.OVN_OVS_DPDK_PMDCORES, refVO.getHostUuid(), String.class);
        String ovsNicRxQueueNum = rcf.getResourceConfigValue(OvnControllerGlobalConfig.OVN_OVS_DPDK_NIC_RX_QUEUE_NUM, refVO.getHostUuid(), String.class);
        String ovsNicRxQueueDescNum = rcf.getResourceConfigValue(OvnControllerGlobalConfig.OVN_OVS_DPDK_NIC_RX_QUEUE_DESC_NUM, refVO.getHostUuid(), String.class);

        struct.setHugePageNumber(Integer.parseInt(ovsHugepageNum.replaceAll("\\s+","")));
        struct.setHugePageSize(Integer.parseInt(ovsHugepageSize.replaceAll("\\s+","")));
        struct.setSocketMem((int) (struct.getHugePageNumber() * 0.85));
        struct.setLcores(ovsLcores.replaceAll("\\s+",""));
        struct.setPmdcores(ovsPmdCores.replaceAll("\\s+",""));
        struct.setNicRxQueueNumber(Integer.parseInt(ovsNicRxQueueNum.replaceAll("\\s+","")));
        struct.setNicRxQueueDescNumber(Integer.parseInt(ovsNicRxQueueDescNum.replaceAll("\\s+","")));
        return struct;
    }

    /**
     * Performs one HTTP call to the agent and answers the bus message exactly once: with the error
     * when the status gate fails, with the error from a failed call, or with the parsed response
     * map on success. The timeout is CONNECT_TIMEOUT, in seconds.
     */
    void handMessage(OvnControllerAsyncHttpCallMsg msg) {
        OvnControllerAsyncHttpCallReply reply = new OvnControllerAsyncHttpCallReply();
        // Callers that set checkStatus need the controller to be Connected. Ping, L2 sync and
        // sync-mode port adds clear the flag, so they still go out while the controller is not
        // Connected.
        if (msg.isCheckStatus() && self.getStatus() != SdnControllerStatus.Connected) {
            reply.setError(Platform.operr("ovn controller[uuid:%s] is not connected, current status: %s", self.getUuid(), self.getStatus()));
            bus.reply(msg, reply);
            return;
        }

        String url = buildUrl(self.getIp(), msg.getPath());
        // Query parameters are appended only for GET. For other methods the queryParams map is not
        // read, and the command is sent through asyncJson.
        if (msg.getMethod() == HttpMethod.GET) {
            UriComponentsBuilder ub = UriComponentsBuilder.fromHttpUrl(url);
            for (Map.Entry<String, String> e : msg.getQueryParams().entrySet()) {
                ub.queryParam(e.getKey(), e.getValue());
            }
            url = ub.toUriString();
        }

        Map<String, String> headers = new HashMap<String, String>();
        // The response is read as a LinkedHashMap and placed in the reply unchanged. Callers
        // receive only success or failure of this call, not the map.
        restf.asyncJson(url, msg.getCommand(), headers, msg.getMethod(), new JsonAsyncRESTCallback<LinkedHashMap>(msg) {
            @Override
            public Class<LinkedHashMap> getReturnClass() {
                return LinkedHashMap.class;
            }

            @Override
            public void fail(ErrorCode err) {
                reply.setError(err);
                bus.reply(msg, reply);
            }

            @Override
            public void success(LinkedHashMap ret) {
                reply.setResult(ret);
                bus.reply(msg, reply);
            }
        }, TimeUnit.SECONDS, OvnControllerGlobalConfig.CONNECT_TIMEOUT.value(Integer.class).longValue());
    }

    /**
     * Checks that the agent can be reached. It wraps a PingCmd in an HTTP call message and routes
     * it by the ping message's controller uuid to the "Ovn" service, then turns the inner reply
     * into success or the inner error on the ping reply.
     */
    void handMessage(OvnControllerPingMsg msg) {
        OvnControllerPingReply reply = new OvnControllerPingReply();
        OvnControllerCommands.PingCmd cmd = new OvnControllerCommands.PingCmd(self);
        cmd.setUuid(self.getUuid());
        OvnControllerAsyncHttpCallMsg omsg = new OvnControllerAsyncHttpCallMsg();
        omsg.setMethod(HttpMethod.POST);
        omsg.setCommand(cmd);
        // The ping must work while the controller is not yet Connected. postInitSdnController
        // pings before it sets Connected, so a status-checked ping could not pass the gate at that
        // point.
        omsg.setCheckStatus(false);
        omsg.setPath(OvnControllerCommands.OVN_PING_PATH);
        omsg.setOvnControllerUuid(msg.getSdnControllerUuid());
        bus.makeTargetServiceIdByResourceUuid(omsg, "Ovn", msg.getSdnControllerUuid());
        bus.send(omsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply r) {
                if (!r.isSuccess()) {
                    reply.setError(r.getError());
                } else {
                    reply.setSuccess(true);
                }

                bus.reply(msg, reply);
            }
        });
    }

    @Override
    public void preInitSdnController(APIAddSdnControllerMsg msg, Completion completion) {
        completion.success();
    }

    /**
     * Resolves the northd protocol, northd port and encapsulation type, defaulting to tcp, 6642
     * and geneve, stores them as system tags on this controller, and starts ping tracking. When
     * the request carries several tags of the same kind, the last one in the list wins.
     */
    @Override
    public void initSdnController(APIAddSdnControllerMsg msg, Completion completion) {
        String proto = "tcp";
        Integer port = 6642;
        String encapType = "geneve";

        for (String tag : msg.getSystemTags()) {
            if (OvnControllerSystemTags.OVN_NORTHD_PROTO.isMatch(tag)) {
                proto = OvnControllerSystemTags.OVN_NORTHD_PROTO.getTokenByTag(tag, OvnControllerSystemTags.OVN_NORTHD_PROTO_TOKEN);
            } else if (OvnControllerSystemTags.OVN_NORTHD_PORT.isMatch(tag)) {
                // A port token that is not an integer throws NumberFormatException here, before
                // any tag is written.
                port = Integer.parseInt(OvnControllerSystemTags.OVN_NORTHD_PORT.getTokenByTag(tag, OvnControllerSystemTags.OVN_NORTHD_PORT_TOKEN));
            } else if (OvnControllerSystemTags.OVN_ENCAP_TYPE.isMatch(tag)) {
                encapType = OvnControllerSystemTags.OVN_ENCAP_TYPE.getTokenByTag(tag, OvnControllerSystemTags.OVN_ENCAP_TYPE_TOKEN);
            }
        }

        // All three tags are written whether the values came from defaults or from the request.
        // Both getVSwitchOvsConfigStruct overloads read these tokens back to build the remote
        // connection and the encapsulation type.
        SystemTagCreator creator = OvnControllerSystemTags.OVN_NORTHD_PROTO.newSystemTagCreator(self.getUuid());
        creator.setTagByTokens(map(e(OvnControllerSystemTags.OVN_NORTHD_PROTO_TOKEN, proto)));
        creator.recreate = true;
        creator.inherent = false;
        creator.create();

        creator = OvnControllerSystemTags.OVN_NORTHD_PORT.newSystemTagCreator(self.getUuid());
        creator.setTagByTokens(map(e(OvnControllerSystemTags.OVN_NORTHD_PORT_TOKEN, port)));
        creator.recreate = true;
        creator.inherent = false;
        creator.create();

        creator = OvnControllerSystemTags.OVN_ENCAP_TYPE.newSystemTagCreator(self.getUuid());
        creator.setTagByTokens(map(e(OvnControllerSystemTags.OVN_ENCAP_TYPE_TOKEN, encapType)));
        creator.recreate = true;
        creator.inherent = false;
        creator.create();


        // Tracking starts before postInitSdnController has confirmed the controller can be
        // reached. deleteSdnController ends it.
        pingTracker.track(self.getUuid());
        completion.success();
    }

    /**
     * Confirms the controller can be reached through a ping routed to the "Ovn" service. On
     * success it sets the record's status to Connected, persists it, and completes. On failure it
     * throws OperationFailureException with the controller IP and error details from the callback,
     * and the completion is not called.
     */
    @Override
    public void postInitSdnController(SdnControllerVO vo, Completion completion) {
        OvnControllerPingMsg msg = new OvnControllerPingMsg();
        msg.setOvnControllerUuid(vo.getUuid());
        bus.makeTargetServiceIdByResourceUuid(msg, "Ovn", vo.getUuid());
        bus.send(msg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    throw new OperationFailureException(Platform.operr("unable to connect to ovn controller[%s], %s",
                            vo.getIp(), reply.getError().getDetails()));
                }

                // Connected is the status that handMessage requires for calls sent with
                // checkStatus set.
                vo.setStatus(SdnControllerStatus.Connected);
                dbf.updateAndRefresh(vo);

                completion.success();
            }
        });
    }

    @Override
    public void preCreateVxlanNetwork(L2VxlanNetworkInventory vxlan, List<String> systemTags, Completion completion) {
        completion.success();
    }

    /**
     * Sends every given L2 network as a logical switch (uuid, type, name, VNI) in one command with
     * the sync flag set. An empty list still sends a command with no switches. The call skips the
     * status gate.
     */
    @Override
    public void syncL2Network(List<L2NetworkInventory> l2Invs, Completion completion) {
        OvnControllerCommands.LogicalSwitchCmd cmd = new OvnControllerCommands.LogicalSwitchCmd(self);
        cmd.setSync(true);
        for (L2NetworkInventory inv : l2Invs) {
            OvnControllerCommands.LogicalSwitchTo to = new OvnControllerCommands.LogicalSwitchTo();
            to.setUuid(inv.getUuid());
            to.setType(inv.getType());
            to.setName(inv.getName());
            to.setVni(inv.getVirtualNetworkId());
            cmd.getLogicalSwitches().add(to);
        }
        OvnControllerAsyncHttpCallMsg cmsg = new OvnControllerAsyncHttpCallMsg();
        cmsg.setMethod(HttpMethod.POST);
        cmsg.setCommand(cmd);
        cmsg.setPath(OvnControllerCommands.OVN_NETWORKS_PATH);
        cmsg.setOvnControllerUuid(self.getUuid());
        cmsg.setCheckStatus(false);
        bus.makeTargetServiceIdByResourceUuid(cmsg, "Ovn", self.getUuid());
        bus.send(cmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    // On failure the whole inventory list is logged so the switches that were not
                    // synced can be traced.
                    logger.warn(String.format("fail to run OvnSyncL2Cmd command for "
                                    + "ovn controller %s, %s, l2 Invs: %s", self.getUuid(),
                            reply.getError().getDetails(), l2Invs));
                    completion.fail(reply.getError());
                } else {
                    completion.success();
                }
            }
        });
    }

    /**
     * Creates one logical switch for the L2 network, keyed by its uuid and carrying its virtual
     * network id as the VNI. The call is status-checked, so it fails with "not connected" unless
     * the controller is Connected.
     */
    @Override
    public void createL2Network(L2NetworkInventory inv, List<String> systemTags, Completion completion) {
        OvnControllerCommands.LogicalSwitchCmd cmd = new OvnControllerCommands.LogicalSwitchCmd(self);
        OvnControllerCommands.LogicalSwitchTo to = new OvnControllerCommands.LogicalSwitchTo();
        to.setUuid(inv.getUuid());
        to.setType(inv.getType());
        to.setName(inv.getName());
        to.setVni(inv.getVirtualNetworkId());
        cmd.getLogicalSwitches().add(to);

        OvnControllerAsyncHttpCallMsg cmsg = new OvnControllerAsyncHttpCallMsg();
        cmsg.setMethod(HttpMethod.POST);
        cmsg.setCommand(cmd);
        cmsg.setPath(OvnControllerCommands.OVN_NETWORKS_PATH);
        cmsg.setOvnControllerUuid(self.getUuid());
        cmsg.setCheckStatus(true);
        bus.makeTargetServiceIdByResourceUuid(cmsg, "Ovn", self.getUuid());
        bus.send(cmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    logger.warn(String.format("fail to create ovn network to ovn controller %s, %s, " +
                                    "vxlan Info: %s", self.getUuid(), reply.getError().getDetails(), inv));
                    completion.fail(reply.getError());
                } else {
                    completion.success();
                }
            }
        });
    }

    @Override
    public void postCreateVxlanNetwork(L2VxlanNetworkInventory vxlan, List<String> systemTags,
                                       Completion completion) {
        completion.success();
    }

    @Override
    public void preAttachL2NetworkToCluster(L2VxlanNetworkInventory vxlan, List<String> systemTags,
                                            Completion completion) {
        completion.success();
    }

    @Override
    public void attachL2NetworkToCluster(L2VxlanNetworkInventory vxlan, List<String> systemTags,
                                         Completion completion) {
        completion.success();
    }

    @Override
    public void postAttachL2NetworkToCluster(L2VxlanNetworkInventory vxlan, List<String> systemTags,
                                             Completion completion) {
        completion.success();
    }

    /**
     * Only stops ping tracking for the controller being deleted. No call is made to the agent.
     */
    @Override
    public void deleteSdnController(SdnControllerDeletionMsg msg, SdnControllerInventory sdn, Completion completion) {
        pingTracker.untrack(sdn.getUuid());
        completion.success();
    }

    @Override
    public void detachL2NetworkFromCluster(L2VxlanNetworkInventory vxlan, String clusterUuid,
                                           Completion completion) {

        completion.success();
    }

    /**
     * Deletes the logical switch by uuid and name only. Type and VNI are not set for deletion.
     */
    @Override
    public void deleteL2Network(L2NetworkInventory inv, Completion completion) {
        OvnControllerCommands.LogicalSwitchCmd cmd = new OvnControllerCommands.LogicalSwitchCmd(self);
        OvnControllerCommands.LogicalSwitchTo to = new OvnControllerCommands.LogicalSwitchTo();
        to.setUuid(inv.getUuid());
        to.setName(inv.getName());
        cmd.getLogicalSwitches().add(to);

        OvnControllerAsyncHttpCallMsg cmsg = new OvnControllerAsyncHttpCallMsg();
        // DELETE is not GET, so handMessage appends no query parameters and the command goes
        // through asyncJson.
        cmsg.setMethod(HttpMethod.DELETE);
        cmsg.setPath(OvnControllerCommands.OVN_NETWORKS_PATH);
        cmsg.setOvnControllerUuid(self.getUuid());
        cmsg.setCheckStatus(true);
        cmsg.setCommand(cmd);
        bus.makeTargetServiceIdByResourceUuid(cmsg, "Ovn", self.getUuid());
        bus.send(cmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    logger.warn(String.format("fail to delete ovn network to ovn controller %s, %s, " +
                                    "vxlan Info: %s", self.getUuid(), reply.getError().getDetails(), inv));
                    completion.fail(reply.getError());
                } else {
                    completion.success();
                }
            }
        });
    }

    /**
     * A new empty list is returned on every call.
     */
    @Override
    public List<SdnVniRange> getVniRange(SdnControllerInventory controller) {
        return new ArrayList<>();
    }

    @Override
    public List<SdnVlanRange> getVlanRange(SdnControllerInventory controller) {
        return new ArrayList<>();
    }

    /**
     * Returns the uuids of L2 networks with vSwitchType "OvnDpdk" that carry the system tag naming
     * this controller's uuid. It returns an empty list when there are none.
     */
    @Override
    public List<String> getL2NetworkOfSdnController() {
        String sql = "select l2.uuid from L2NetworkVO l2, SystemTagVO tag" +
                " where " +
                " l2.vSwitchType=:vSwitchType " +
                " and l2.uuid=tag.resourceUuid " +
                " and tag.tag=:tag";
        TypedQuery<String> q = dbf.getEntityManager().createQuery(sql, String.class);
        q.setParameter("vSwitchType", "OvnDpdk");
        // The tag is compared as a full string, so only tags whose controller-uuid token exactly
        // equals self's uuid match.
        q.setParameter("tag", L2NetworkSystemTags.L2_NETWORK_SDN_CONTROLLER_UUID.instantiateTag(
                map(e(L2NetworkSystemTags.L2_NETWORK_SDN_CONTROLLER_UUID_TOKEN, self.getUuid()))
        ));
        return q.getResultList();
    }

    /**
     * Adds a host to this controller. The configuration is built once from the request, then a
     * chain starts OVS on the host and connects it to the controller. Both steps are
     * NoRollbackFlow, so if the second fails, the first step's effect stays in place and the error
     * handler fails the completion.
     */
    @Override
    public void addHost(APISdnControllerAddHostMsg msg, Completion completion) {
        VSwitchOvsConfigStruct struct = getVSwitchOvsConfigStruct(msg);
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("ovn-controller-add-host-%s", msg.getHostUuid()));
        // The config struct is captured before the chain starts, so both steps see the same values
        // even if resource config changes meanwhile.
        chain.then(new NoRollbackFlow() {
            String __name__ = "start-ovs";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                ovsBackend.startService(msg.getHostUuid(), struct, new Completion(trigger) {
                    @Override
                    public void success() {
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            String __name__ = "connect-ovs-to-ovn-controller";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                ovsBackend.setOvnController(msg.getHostUuid(), struct, new Completion(trigger) {
                    @Override
                    public void success() {
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
            }
        }).done(new FlowDoneHandler(completion) {
            @Override
            public void handle(Map data) {
                completion.success();
            }
        }).error(new FlowErrorHandler(completion) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                completion.fail(errCode);
            }
        }).start();
    }


    /**
     * Removes a host. It looks up the host ref by host, controller and vSwitch type, rebuilds the
     * configuration from that ref, and then in order: refuses removal while tagged L2 networks are
     * referenced, stops OVS, and disconnects OVS from the controller.
     */
    @Override
    public void removeHost(SdnControllerRemoveHostMsg msg, Completion completion) {
        SdnControllerHostRefVO ref = Q.New(SdnControllerHostRefVO.class)
                .eq(SdnControllerHostRefVO_.hostUuid, msg.getHostUuid())
                .eq(SdnControllerHostRefVO_.sdnControllerUuid, msg.getSdnControllerUuid())
                .eq(SdnControllerHostRefVO_.vSwitchType, msg.getvSwitchType())
                .find();

        VSwitchOvsConfigStruct struct = getVSwitchOvsConfigStruct(ref);
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("ovn-controller-%s-remove-host-%s", self.getUuid(), msg.getHostUuid()));
        chain.then(new NoRollbackFlow() {
            String __name__ = "check-addon";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                // When the message's L2 network has no controller-uuid tag, the L2 check is
                // skipped and removal goes on.
                String network = L2NetworkSystemTags.L2_NETWORK_SDN_CONTROLLER_UUID.getTokenByResourceUuid(msg.getL2NetworkUuid(),
                        L2NetworkSystemTags.L2_NETWORK_SDN_CONTROLLER_UUID_TOKEN);

                if (network == null) {
                    trigger.next();
                    return;
                }

                // Counts this controller's host refs whose L2 network carries a tag naming this
                // controller with resource type L2NetworkVO. For example, two such refs give 2,
                // and removal fails. The removal continues only when the count is 0.
                String sql = "select count(ref) from SdnControllerHostRefVO ref, SystemTagVO tag " +
                        " where tag.resourceUuid=ref.l2NetworkUuid" +
                        " and tag.tag=:tag" +
                        " and tag.resourceType=:rtype" +
                        " and ref.sdnControllerUuid=:sdnUuid";
                // The count is taken over all host refs of the controller, not only the one for
                // this host.
                TypedQuery<Long> q = dbf.getEntityManager().createQuery(sql, Long.class);
                q.setParameter("tag", L2NetworkSystemTags.L2_NETWORK_SDN_CONTROLLER_UUID.instantiateTag(
                        map(e(L2NetworkSystemTags.L2_NETWORK_SDN_CONTROLLER_UUID_TOKEN, msg.getSdnControllerUuid()))
                ));
                q.setParameter("rtype", L2NetworkVO.class.getSimpleName());
                q.setParameter("sdnUuid", msg.getSdnControllerUuid());
                long l2Count = q.getSingleResult();

                if (l2Count == 0) {
                    trigger.next();
                    return;
                }

                ErrorCode errorCode = Platform.operr("Can not remove host[uuid:%s] from the SDN Controller[uuid:%s] " +
                        "because there exist l2 network." +
                        "Try again after clear all L2 Network， or choose another host", msg.getHostUuid(), msg.getSdnControllerUuid());
                trigger.fail(errorCode);
            }
        }).then(new NoRollbackFlow() {
            String __name__ = "stop-ovs";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                ovsBackend.stopService(msg.getHostUuid(), struct, new Completion(trigger) {
                    @Override
                    public void success() {
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            // Runs only after OVS has stopped. It disconnects the host's OVS from the controller
            // using the same stored configuration.
            @Override
            public void run(FlowTrigger trigger, Map data) {
                ovsBackend.removeOvnController(msg.getHostUuid(), struct, new Completion(trigger) {
                    @Override
                    public void success() {
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
            }
        }).done(new FlowDoneHandler(completion) {
            @Override
            public void handle(Map data) {
                completion.success();
            }
        }).error(new FlowErrorHandler(completion) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                completion.fail(errCode);
            }
        }).start();
    }

    /**
     * Starts the OVS service on the host named by oldRef, using configuration derived from newRef,
     * and passes the result straight to the completion.
     */
    @Override
    public void changeHost(SdnControllerHostRefVO oldRef, SdnControllerHostRefVO newRef, Completion completion) {
        VSwitchOvsConfigStruct struct = getVSwitchOvsConfigStruct(newRef);
        ovsBackend.startService(oldRef.getHostUuid(), struct, new Completion(completion) {
            @Override
            public void success() {
                completion.success();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Builds one logical switch port per NIC and sends them all in one POST. When sync is false,
     * an empty list completes at once with no call. When sync is true, the command is sent even
     * when empty. Lookups of the VNI per L3 network and of the chassis per VM are cached for the
     * batch.
     */
    @Override
    public void addLogicalPorts(List<VmNicInventory> nics, boolean sync, Completion completion) {
        List<OvnControllerCommands.LogicalSwitchPortTo> ports = new ArrayList<>();
        Map<String, Integer> vniMap = new HashMap<>();
        Map<String, String> chassisNameMap = new HashMap<>();

        if (!sync && nics.isEmpty()) {
            completion.success();
            return;
        }

        for (VmNicInventory nic : nics) {
            OvnControllerCommands.LogicalSwitchPortTo to = new OvnControllerCommands.LogicalSwitchPortTo();
            L3NetworkVO l3VO = dbf.findByUuid(nic.getL3NetworkUuid(), L3NetworkVO.class);
            VmInstanceVO vmVo = dbf.findByUuid(nic.getVmInstanceUuid(), VmInstanceVO.class);
            to.setUuid(nic.getUuid());
            to.setName(nic.getInternalName());
            to.setMac(nic.getMac());
            // When a NIC has several IPs of one family, the last one wins. An address that is
            // neither IPv6 nor IPv4 is skipped.
            for (UsedIpInventory ip : nic.getUsedIps()) {
                if (IPv6NetworkUtils.isIpv6Address(ip.getIp())) {
                    to.setIp6(ip.getIp());
                } else if (NetworkUtils.isIpAddress(ip.getIp())) {
                    to.setIp(ip.getIp());
                }
            }

            // The VNI is the virtual network id of the L3's L2 network, cached by L3 uuid. For
            // example, three NICs on the same L3 network trigger one query.
            Integer vni = vniMap.get(nic.getL3NetworkUuid());
            if (vni == null) {
                int vnid = Q.New(L2NetworkVO.class).eq(L2NetworkVO_.uuid, l3VO.getL2NetworkUuid())
                        .select(L2NetworkVO_.virtualNetworkId).findValue();
                vniMap.put(nic.getL3NetworkUuid(), vnid);
                vni = vnid;
            }
            to.setLogicalSwitchUuid(l3VO.getL2NetworkUuid());
            to.setVni(vni);

            // The requested chassis is the management IP of the host the VM is on, cached by VM
            // uuid, so all NICs of one VM share a single lookup.
            String chassisName = chassisNameMap.get(nic.getVmInstanceUuid());
            if (chassisName == null) {
                chassisName = Q.New(HostVO.class)
                        .eq(HostVO_.uuid, vmVo.getHostUuid())
                        .select(HostVO_.managementIp)
                        .findValue();
                chassisNameMap.put(nic.getVmInstanceUuid(), chassisName);
            }

            to.setRequestedChassis(chassisName);
            // Only the exact value "rarp" sets an activation strategy. Any other setting leaves it
            // unset on the port.
            if (OvnControllerGlobalConfig.ACTIVATION_STRATEGY.value(String.class).equals("rarp")) {
                to.setActivationStrategy("rarp");
            }
            to.setIfaceIdVer(nic.getInternalName());

            // DHCP options are attached only when the L3 network allocates addresses. IPv4 options
            // need a normal IPv4 range and IPv6 options a normal IPv6 range, so a dual-stack
            // network gets both.
            if (l3VO.enableIpAddressAllocation()) {
                List<IpRangeInventory> iprs = IpRangeHelper.getNormalIpRanges(l3VO);
                List<IpRangeInventory> ip4s = iprs.stream().filter(ipr -> ipr.getIpVersion() == IPv6Constants.IPv4).collect(Collectors.toList());
                List<IpRangeInventory> ip6s = iprs.stream().filter(ipr -> ipr.getIpVersion() == IPv6Constants.IPv6).collect(Collectors.toList());

                if (!ip4s.isEmpty()) {
                    to.setDhcpv4Options(ovnHelper.getDhcp4OptionsID(nic.getL3NetworkUuid()));
                }

                if (!ip6s.isEmpty()) {
                    to.setDhcpv6Options(ovnHelper.getDhcp6OptionsID(nic.getL3NetworkUuid()));
                }

                // Only the NIC on the VM's default L3 network gets the hostname from the VM's
                // HOSTNAME tag. This keeps one hostname per VM.
                if (vmVo.getDefaultL3NetworkUuid().equals(nic.getL3NetworkUuid())) {
                    to.setHostname(VmSystemTags.HOSTNAME.getTokenByResourceUuid(vmVo.getUuid(), VmSystemTags.HOSTNAME_TOKEN));
                }
            }

            VmNicQosConfigBackend backend = vmMgr.getVmNicQosConfigBackend(vmVo.getType());
            VmNicQosStruct struct = backend.getNicQos(vmVo.getUuid(), nic.getUuid());
            // Bandwidth is sent only when the QoS value is not -1. A NIC whose values are both -1
            // carries no bandwidth fields.
            if (struct.inboundBandwidth.longValue() != -1L) {
                to.setInboundBandwidth(struct.inboundBandwidth);
            }
            if (struct.outboundBandwidth.longValue() != -1L) {
                to.setOutboundBandwidth(struct.outboundBandwidth);
            }

            ports.add(to);
        }

        OvnControllerCommands.LogicalSwitchPortCmd cmd = new OvnControllerCommands.LogicalSwitchPortCmd(self);
        cmd.setSync(sync);
        cmd.setNics(ports);
        OvnControllerAsyncHttpCallMsg cmsg = new OvnControllerAsyncHttpCallMsg();
        cmsg.setMethod(HttpMethod.POST);
        cmsg.setPath(OvnControllerCommands.OVN_VM_NICS_PATH);
        cmsg.setOvnControllerUuid(self.getUuid());
        // Sync requests skip the status gate, like syncL2Network. Ordinary adds require the
        // controller to be Connected.
        cmsg.setCheckStatus(!sync);
        cmsg.setCommand(cmd);
        bus.makeTargetServiceIdByResourceUuid(cmsg, "Ovn", self.getUuid());
        bus.send(cmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    logger.warn(String.format("fail to add ovn ports to ovn controller %s, %s",
                            self.getUuid(), reply.getError().getDetails()));
                    completion.fail(reply.getError());
                } else {
                    completion.success();
                }
            }
        });
    }

    /**
     * Ordinary NIC attach is a non-sync port add, so an empty list completes without a call.
     */
    @Override
    public void addVmNics(List<VmNicInventory> nics, Completion completion) {
        addLogicalPorts(nics, false, completion);
    }

    /**
     * Deletes the logical ports by NIC uuid and internal name in one status-checked DELETE. An
     * empty list still sends a command with no ports. On failure the NIC list is logged with the
     * error details.
     */
    @Override
    public void removeVmNics(List<VmNicInventory> nics, Completion completion) {
        List<OvnControllerCommands.LogicalSwitchPortTo> ports = new ArrayList<>();
        for (VmNicInventory nic : nics) {
            OvnControllerCommands.LogicalSwitchPortTo to = new OvnControllerCommands.LogicalSwitchPortTo();
            to.setUuid(nic.getUuid());
            to.setName(nic.getInternalName());
            ports.add(to);
        }

        OvnControllerCommands.LogicalSwitchPortCmd cmd = new OvnControllerCommands.LogicalSwitchPortCmd(self);
        cmd.setNics(ports);
        OvnControllerAsyncHttpCallMsg cmsg = new OvnControllerAsyncHttpCallMsg();
        cmsg.setCommand(cmd);
        cmsg.setMethod(HttpMethod.DELETE);
        cmsg.setPath(OvnControllerCommands.OVN_VM_NICS_PATH);
        cmsg.setOvnControllerUuid(self.getUuid());
        cmsg.setCheckStatus(true);
        bus.makeTargetServiceIdByResourceUuid(cmsg, "Ovn", self.getUuid());
        bus.send(cmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    completion.success();
                } else {
                    logger.warn(String.format("fail to remove ovn nics from the ovn controller[uuid: %s], because: %s, nics info: %s",
                            self.getUuid(), reply.getError().getDetails(), nics));
                    completion.fail(reply.getError());
                }
            }
        });
    }
}
