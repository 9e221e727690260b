/*
 * Pushes DHCP option sets for L3 networks to one OVN controller, and removes them, by sending
 * async HTTP call messages over the cloud bus. The allocate path first enables the flat DHCP
 * backend service and only then pushes options through enableDhcp. enableDhcp builds IPv4 and IPv6
 * option entries from each network's IP ranges and POSTs them. disableDhcp sends entries that
 * carry only IDs, with DELETE. Every call uses the controller record held in self to route the
 * message and to fill log and error text.
 */
package org.fenlario.network.ovn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.http.HttpMethod;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l3.IpRangeInventory;
import org.fenlario.header.network.l3.L3NetworkInventory;
import org.fenlario.header.network.l3.L3NetworkUpdateExtensionPoint;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.network.service.SdnControllerDhcp;
import org.fenlario.network.service.flat.FlatDhcpBackend;
import org.fenlario.sdnController.SdnControllerManager;
import org.fenlario.sdnController.header.SdnControllerVO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.utils.network.IPv6Constants;

/**
 * With preConstruction set, Spring injects the autowired fields before the constructor body runs,
 * so instances made with new still get the bus, database and managers.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class OvnControllerDhcp implements L3NetworkUpdateExtensionPoint, SdnControllerDhcp {
    static final CLogger logger = Utils.getLogger(OvnControllerDhcp.class);

    /**
     * Per-instance helper that turns IP ranges into option objects and derives option IDs from
     * network UUIDs.
     */
    private OvnControllerHelper ovnHelper = new OvnControllerHelper();
    @Autowired
    protected CloudBus bus;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    SdnControllerManager sdnMgr;
    @Autowired
    FlatDhcpBackend flatDhcpBackend;

    /**
     * Controller these calls target; set once in the constructor and read for the routing UUID and
     * for the IP shown in messages.
     */
    SdnControllerVO self;

    public OvnControllerDhcp(SdnControllerVO self) {
        this.self = self;
    }

    @AsyncSafe
    @Override
    public void allocateDhcpAndEnableDhcp(L3NetworkVO vo, List<String> systemTags, Completion completion) {
        // Options are pushed only after the flat backend succeeds; a failure from either step
        // reaches the caller's completion unchanged.
        flatDhcpBackend.enableNetworkService(vo, systemTags, new Completion(completion) {
            @Override
            public void success() {
                // Passing sync as false makes enableDhcp turn on the status check for this push.
                enableDhcp(Collections.singletonList(L3NetworkInventory.valueOf(vo)), false, new Completion(completion) {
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

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    @AsyncSafe
    @Override
    public void enableDhcp(List<L3NetworkInventory> invs, boolean sync, Completion completion) {
        List<OvnControllerCommands.Dhcp4OptionTo> dhcp4Opts = new ArrayList<>();
        List<OvnControllerCommands.Dhcp6OptionTo> dhcp6Opts = new ArrayList<>();
        for (L3NetworkInventory inv: invs) {
            // Null means no range of that IP version has been taken yet for this network.
            OvnControllerCommands.Dhcp4OptionTo option4 = null;
            OvnControllerCommands.Dhcp6OptionTo option6 = null;

            // only the first matching range of each ip version is used
            for (IpRangeInventory ipr: inv.getIpRanges()) {
                if (ipr.getIpVersion() == IPv6Constants.IPv4
                    && option4 == null) {
                    option4 = ovnHelper.Dhcp4OptionFromIpRange(ipr);
                } else if (ipr.getIpVersion() == IPv6Constants.IPv6
                        && !ipr.getAddressMode().equals("SLAAC")
                        && option6 == null) {
                    option6 = ovnHelper.Dhcp6OptionFromIpRange(ipr);
                }
            }

            // A network with no usable range adds nothing, but the command is still sent even when
            // both lists end up empty.
            if (option4 != null) {
                dhcp4Opts.add(option4);
            }
            if (option6 != null) {
                dhcp6Opts.add(option6);
            }
        }
        // Example: one network with a single IPv4 range, and a second network with an IPv4 range
        // and a SLAAC IPv6 range, give two DHCPv4 entries and no DHCPv6 entries.
        OvnControllerCommands.DhcpOptionsCmd cmd = new OvnControllerCommands.DhcpOptionsCmd(
                self, dhcp4Opts, dhcp6Opts, sync);

        OvnControllerAsyncHttpCallMsg cmsg = new OvnControllerAsyncHttpCallMsg();
        cmsg.setCommand(cmd);
        cmsg.setMethod(HttpMethod.POST);
        cmsg.setPath(OvnControllerCommands.OVN_DHCP_OPTIONS_PATH);
        cmsg.setOvnControllerUuid(self.getUuid());
        // The status check is requested only for async pushes; sync callers leave it at the
        // message default.
        if(!sync){
            cmsg.setCheckStatus(true);
        }
        // The target service ID is derived from the "Ovn" service name and this controller's UUID,
        // so the message reaches the handler for this controller.
        bus.makeTargetServiceIdByResourceUuid(cmsg, "Ovn", self.getUuid());
        bus.send(cmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                // A bus-level failure is passed on as is; only a successful reply has an HTTP
                // response body to decode.
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                    return;
                }

                OvnControllerAsyncHttpCallReply re = reply.castReply();
                OvnControllerCommands.DhcpOptionsRsp rsp = re.toResponse(OvnControllerCommands.DhcpOptionsRsp.class);
                if (rsp.isSuccess()) {
                    logger.debug(String.format("successfully add dhcp options to ovn controller[uuid:%s, ip:%s]",
                            self.getUuid(), self.getIp()));
                    completion.success();
                } else {
                    ErrorCode err = Platform.operr("failed to add dhcp options to  ovn controller[uuid:%s, ip:%s], because %s",
                            self.getUuid(), self.getIp(), rsp.getError());
                    completion.fail(err);
                }
            }
        });
    }

    @AsyncSafe
    @Override
    public void disableDhcp(List<L3NetworkInventory> invs, int ipversion, Completion completion) {
        List<OvnControllerCommands.Dhcp4OptionTo> dhcp4Opts = new ArrayList<>();
        List<OvnControllerCommands.Dhcp6OptionTo> dhcp6Opts = new ArrayList<>();
        for (L3NetworkInventory inv: invs) {
            // Removal needs only option IDs. DUAL_STACK adds both kinds, so two networks give two
            // IPv4 and two IPv6 entries. Any other ipversion value leaves both lists empty.
            if (ipversion == IPv6Constants.IPv4
                    || ipversion == IPv6Constants.DUAL_STACK) {
                OvnControllerCommands.Dhcp4OptionTo option4 = new OvnControllerCommands.Dhcp4OptionTo();
                option4.setId(ovnHelper.getDhcp4OptionsID(inv.getUuid()));
                dhcp4Opts.add(option4);
            }

            if (ipversion == IPv6Constants.IPv6
                    || ipversion == IPv6Constants.DUAL_STACK) {
                OvnControllerCommands.Dhcp6OptionTo option6 = new OvnControllerCommands.Dhcp6OptionTo();
                option6.setId(ovnHelper.getDhcp6OptionsID(inv.getUuid()));
                dhcp6Opts.add(option6);
            }
        }

        // Removal is never synchronous, and its status check is always turned on below.
        OvnControllerCommands.DhcpOptionsCmd cmd = new OvnControllerCommands.DhcpOptionsCmd(
                self, dhcp4Opts, dhcp6Opts, false);

        OvnControllerAsyncHttpCallMsg cmsg = new OvnControllerAsyncHttpCallMsg();
        cmsg.setCommand(cmd);
        cmsg.setMethod(HttpMethod.DELETE);
        cmsg.setPath(OvnControllerCommands.OVN_DHCP_OPTIONS_PATH);
        cmsg.setOvnControllerUuid(self.getUuid());
        cmsg.setCheckStatus(true);
        bus.makeTargetServiceIdByResourceUuid(cmsg, "Ovn", self.getUuid());
        bus.send(cmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                    return;
                }

                OvnControllerAsyncHttpCallReply re = reply.castReply();
                OvnControllerCommands.DhcpOptionsRsp rsp = re.toResponse(OvnControllerCommands.DhcpOptionsRsp.class);
                if (rsp.isSuccess()) {
                    logger.debug(String.format("successfully remove dhcp options from ovn controller[uuid:%s, ip:%s]",
                            self.getUuid(), self.getIp()));
                    completion.success();
                } else {
                    // The controller's error text is wrapped into the error code passed to the
                    // caller.
                    completion.fail(ErrorCode.fromString(String.format(
                            "failed to remove dhcp options from  ovn controller[uuid:%s, ip:%s], because %s",
                            self.getUuid(), self.getIp(), rsp.getError())));
                }
            }
        });
    }


    @Override
    public void updateL3NetworkMtu(L3NetworkInventory inv) {
        // Re-sends the network's whole option set asynchronously. NopeCompletion drops the
        // outcome, so the caller of this method never sees success or failure.
        enableDhcp(Collections.singletonList(inv), false, new NopeCompletion());
    }
}
