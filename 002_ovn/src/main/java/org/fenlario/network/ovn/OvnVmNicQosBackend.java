/*
 * Forwards NIC bandwidth (QoS) settings and queries for vhost-user client NICs to an OVN SDN
 * controller as async HTTP calls over the cloud bus. setNicQos and getNicQos find the NIC by VM
 * uuid and internal name, then follow it from NIC to L3 to L2 network to the SDN controller. They
 * send a one-entry VmNicQosCmd: a POST to set limits, or a GET with query parameters to read them.
 * syncNicQos posts a whole batch to a controller the caller supplies, with no database lookups.
 * Each path ends in a single call to its completion, and the injected database facade and cloud
 * bus are the only shared state.
 */
package org.fenlario.network.ovn;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.http.HttpMethod;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.GetNicQosOnKVMHostMsg;
import org.fenlario.header.host.GetNicQosOnKVMHostReply;
import org.fenlario.header.host.SetNicQosOnKVMHostMsg;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.VmNicVO_;
import org.fenlario.network.l3.L3NetworkHelper;
import org.fenlario.network.service.nicqos.VmNicQosInterface;
import org.fenlario.sdnController.header.SdnControllerVO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

import static org.fenlario.core.Platform.operr;

/**
 * preConstruction with BY_TYPE autowiring lets Spring fill dbf and bus even when the backend is
 * created with new, and before its constructor body runs.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class OvnVmNicQosBackend implements VmNicQosInterface {
    static final CLogger logger = Utils.getLogger(OvnVmNicQosBackend.class);

    @Autowired
    DatabaseFacade dbf;
    @Autowired
    CloudBus bus;

    @Override
    public String getVmNicType() {
        // The NIC type string this backend reports through VmNicQosInterface; only this value
        // identifies it, and nothing else in the class checks it.
        return "dpdkvhostuserclient";
    }

    @Override
    @AsyncSafe
    public void setNicQos(SetNicQosOnKVMHostMsg msg, Completion completion) {
        // The NIC is matched on both VM uuid and internal name; if none matches, there is nothing
        // to configure, so the call succeeds without contacting any controller.
        VmNicVO nicVO = Q.New(VmNicVO.class)
                .eq(VmNicVO_.vmInstanceUuid, msg.getVmUuid())
                .eq(VmNicVO_.internalName, msg.getInternalName()).find();
        if (nicVO == null) {
            completion.success();
            return;
        }
        // Null and -1 both mean "no value" for a direction, so the controller is called only when
        // at least one direction carries a real limit. Example: inbound -1 with outbound null
        // skips straight to the final success, while inbound 1000 with outbound null sends a
        // request.
        if ((msg.getInboundBandwidth() != null && msg.getInboundBandwidth() != -1) ||
                (msg.getOutboundBandwidth() != null && msg.getOutboundBandwidth() != -1)) {
            L3NetworkVO l3VO = dbf.findByUuid(nicVO.getL3NetworkUuid(), L3NetworkVO.class);
            L2NetworkVO l2Vo = dbf.findByUuid(l3VO.getL2NetworkUuid(), L2NetworkVO.class);
            String sdnControllerUuid = L3NetworkHelper.getSdnControllerUuidFromL2Uuid(l2Vo.getUuid());
            // An L2 network with no SDN controller uuid is not OVN-managed, so the QoS request is
            // treated as done rather than failed.
            if (sdnControllerUuid == null) {
                completion.success();
                return;
            }
            SdnControllerVO sdnControllerVO = dbf.findByUuid(sdnControllerUuid, SdnControllerVO.class);
            // A controller uuid that no longer resolves to a record also ends in success, not an
            // error.
            if (sdnControllerVO == null) {
                completion.success();
                return;
            }
            OvnControllerCommands.VmNicQosTo to = new OvnControllerCommands.VmNicQosTo();
            to.setL2Uuid(l2Vo.getUuid());
            to.setVmNicUuid(nicVO.getUuid());
            to.setVmNicName(nicVO.getInternalName());
            // Null is turned into -1 so the controller always gets both directions. Example:
            // inbound 1000 and outbound null are sent as 1000 and -1.
            if (msg.getInboundBandwidth() == null) {
                to.setInboundBandwidth(-1L);
            } else {
                to.setInboundBandwidth(msg.getInboundBandwidth());
            }
            if (msg.getOutboundBandwidth() == null) {
                to.setOutboundBandwidth(-1L);
            } else {
                to.setOutboundBandwidth(msg.getOutboundBandwidth());
            }
            List<OvnControllerCommands.VmNicQosTo> qos = new ArrayList<>();
            qos.add(to);
            OvnControllerCommands.VmNicQosCmd cmd = new OvnControllerCommands.VmNicQosCmd(sdnControllerVO);
            cmd.setNicQos(qos);
            // sync is false here for a single-NIC update; syncNicQos sets it true for its batch.
            cmd.setSync(false);
            OvnControllerAsyncHttpCallMsg cmsg = new OvnControllerAsyncHttpCallMsg();
            cmsg.setCommand(cmd);
            cmsg.setMethod(HttpMethod.POST);
            cmsg.setPath(OvnControllerCommands.OVN_VM_NICS_QOS_PATH);
            cmsg.setOvnControllerUuid(sdnControllerVO.getUuid());
            // Status checking is turned on for the per-NIC set and get calls; the batch sync in
            // syncNicQos turns it off.
            cmsg.setCheckStatus(true);
            // Routes the message to the "Ovn" service instance chosen by the controller uuid, so
            // calls for the same controller reach the same handler.
            bus.makeTargetServiceIdByResourceUuid(cmsg, "Ovn", sdnControllerVO.getUuid());
            bus.send(cmsg, new CloudBusCallBack(completion) {
                @Override
                public void run(MessageReply reply) {
                    // Failure is checked at two levels: first the bus reply (delivery or HTTP
                    // failure), then the success flag inside the controller's own response.
                    if (!reply.isSuccess()) {
                        completion.fail(reply.getError());
                        return;
                    }

                    OvnControllerAsyncHttpCallReply re = reply.castReply();
                    OvnControllerCommands.VmNicQosRsp rsp = re.toResponse(OvnControllerCommands.VmNicQosRsp.class);
                    if (rsp.isSuccess()) {
                        logger.debug(String.format("successfully set nic qos to ovn controller[uuid:%s, ip:%s]",
                                sdnControllerVO.getUuid(), sdnControllerVO.getIp()));
                        completion.success();
                    } else {
                        // The error names the controller's uuid and IP and includes the
                        // controller's error text, so a failure can be traced to one controller.
                        ErrorCode err = operr("failed to set nic qos to  ovn controller[uuid:%s, ip:%s], because %s",
                                sdnControllerVO.getUuid(), sdnControllerVO.getIp(), rsp.getError());
                        completion.fail(err);
                    }
                }
            });
            // This return keeps the trailing success below from completing the same request a
            // second time after the async send.
            return;
        }

        completion.success();
    }

    @Override
    @AsyncSafe
    public void getNicQos(GetNicQosOnKVMHostMsg msg, ReturnValueCompletion<GetNicQosOnKVMHostReply> completion) {
        // The reply is built first so every early exit returns it with inbound and outbound never
        // set, meaning no QoS was found.
        GetNicQosOnKVMHostReply qosreply = new GetNicQosOnKVMHostReply();

        VmNicVO nicVO = Q.New(VmNicVO.class)
                .eq(VmNicVO_.vmInstanceUuid, msg.getVmUuid())
                .eq(VmNicVO_.internalName, msg.getInternalName()).find();
        if (nicVO == null) {
            completion.success(qosreply);
            return;
        }

        // This lookup chain is the same as in setNicQos; here it runs on every call, because
        // reading needs no bandwidth check.
        L3NetworkVO l3VO = dbf.findByUuid(nicVO.getL3NetworkUuid(), L3NetworkVO.class);
        L2NetworkVO l2Vo = dbf.findByUuid(l3VO.getL2NetworkUuid(), L2NetworkVO.class);
        String sdnControllerUuid = L3NetworkHelper.getSdnControllerUuidFromL2Uuid(l2Vo.getUuid());
        if (sdnControllerUuid == null) {
            completion.success(qosreply);
            return;
        }
        SdnControllerVO sdnControllerVO = dbf.findByUuid(sdnControllerUuid, SdnControllerVO.class);
        if (sdnControllerVO == null) {
            completion.success(qosreply);
            return;
        }
        OvnControllerCommands.VmNicQosTo to = new OvnControllerCommands.VmNicQosTo();
        to.setL2Uuid(l2Vo.getUuid());
        to.setVmNicUuid(nicVO.getUuid());
        to.setVmNicName(nicVO.getInternalName());
        List<OvnControllerCommands.VmNicQosTo> qos = new ArrayList<>();
        qos.add(to);
        OvnControllerCommands.VmNicQosCmd cmd = new OvnControllerCommands.VmNicQosCmd(sdnControllerVO);
        cmd.setNicQos(qos);
        cmd.setSync(false);
        OvnControllerAsyncHttpCallMsg cmsg = new OvnControllerAsyncHttpCallMsg();
        // For the GET, the NIC uuid and name are also sent as query parameters, alongside the
        // one-entry command body.
        cmsg.getQueryParams().put(OvnControllerCommands.VmNicQosCmd.OVN_QOS_NIC_UUID, nicVO.getUuid());
        cmsg.getQueryParams().put(OvnControllerCommands.VmNicQosCmd.OVN_QOS_NIC_NAME, nicVO.getInternalName());
        cmsg.setCommand(cmd);
        cmsg.setMethod(HttpMethod.GET);
        cmsg.setPath(OvnControllerCommands.OVN_VM_NICS_QOS_PATH);
        cmsg.setOvnControllerUuid(sdnControllerVO.getUuid());
        cmsg.setCheckStatus(true);
        bus.makeTargetServiceIdByResourceUuid(cmsg, "Ovn", sdnControllerVO.getUuid());
        bus.send(cmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                    return;
                }

                OvnControllerAsyncHttpCallReply re = reply.castReply();
                OvnControllerCommands.VmNicQosRsp rsp = re.toResponse(OvnControllerCommands.VmNicQosRsp.class);
                if (rsp.isSuccess()) {
                    logger.debug(String.format("successfully get nic qos to ovn controller[uuid:%s, ip:%s]",
                            sdnControllerVO.getUuid(), sdnControllerVO.getIp()));
                    // Only the first returned entry is used, since the request names a single NIC;
                    // a null or empty list leaves the reply's fields unset but still succeeds.
                    if (rsp.getNicQos() != null && !rsp.getNicQos().isEmpty()) {
                        qosreply.setInbound(rsp.getNicQos().get(0).getInboundBandwidth());
                        qosreply.setOutbound(rsp.getNicQos().get(0).getOutboundBandwidth());
                    }
                    completion.success(qosreply);
                } else {
                    ErrorCode err = operr("failed to get nic qos to  ovn controller[uuid:%s, ip:%s], because %s",
                            sdnControllerVO.getUuid(), sdnControllerVO.getIp(), rsp.getError());
                    completion.fail(err);
                }
            }
        });
    }

    @Override
    @AsyncSafe
    public void syncNicQos(SdnControllerVO vo, List<SetNicQosOnKVMHostMsg> msgs, Completion completion) {
        OvnControllerCommands.VmNicQosCmd cmd = new OvnControllerCommands.VmNicQosCmd(vo);
        cmd.setSync(true);
        cmd.setNicQos(new ArrayList<>());
        for (SetNicQosOnKVMHostMsg msg : msgs) {
            OvnControllerCommands.VmNicQosTo to = new OvnControllerCommands.VmNicQosTo();
            to.setVmNicUuid(msg.getVmNicUuid());
            to.setL2Uuid(msg.getL2Uuid());
            to.setVmNicName(msg.getInternalName());
            to.setInboundBandwidth(msg.getInboundBandwidth());
            to.setOutboundBandwidth(msg.getOutboundBandwidth());
            cmd.getNicQos().add(to);
        }

        OvnControllerAsyncHttpCallMsg cmsg = new OvnControllerAsyncHttpCallMsg();
        cmsg.setCommand(cmd);
        cmsg.setMethod(HttpMethod.POST);
        cmsg.setPath(OvnControllerCommands.OVN_VM_NICS_QOS_PATH);
        cmsg.setOvnControllerUuid(vo.getUuid());
        // Status checking is off for the batch sync, unlike the per-NIC calls.
        cmsg.setCheckStatus(false);
        bus.makeTargetServiceIdByResourceUuid(cmsg, "Ovn", vo.getUuid());
        bus.send(cmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                    return;
                }

                OvnControllerAsyncHttpCallReply re = reply.castReply();
                OvnControllerCommands.VmNicQosRsp rsp = re.toResponse(OvnControllerCommands.VmNicQosRsp.class);
                // Failure handling matches setNicQos, but the controller is identified from the
                // passed-in vo rather than from a database lookup.
                if (rsp.isSuccess()) {
                    logger.debug(String.format("successfully sync nic qos to ovn controller[uuid:%s, ip:%s]",
                            vo.getUuid(), vo.getIp()));
                    completion.success();
                } else {
                    ErrorCode err = operr("failed to sync nic qos to  ovn controller[uuid:%s, ip:%s], because %s",
                            vo.getUuid(), vo.getIp(), rsp.getError());
                    completion.fail(err);
                }
            }
        });
    }
}
