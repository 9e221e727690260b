// Stand-in for the host platform: service "vmNicQos"; the bandwidth limits of a VM nic go to the QoS backend of its nic
// type, and are recorded on the nic once it took them. Nics of a type without a backend (their KVM host is not
// rebuilt) only get the record.
package org.fenlario.network.service.nicqos;

import java.util.HashMap;
import java.util.Map;

import org.fenlario.compute.vm.MevocoVmNicQosConfigBackend;
import org.fenlario.compute.vm.VmNicQosStruct;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.GetNicQosOnKVMHostMsg;
import org.fenlario.header.host.GetNicQosOnKVMHostReply;
import org.fenlario.header.host.SetNicQosOnKVMHostMsg;
import org.fenlario.header.message.Message;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.vm.APIGetVmNicQosMsg;
import org.fenlario.header.vm.APIGetVmNicQosReply;
import org.fenlario.header.vm.APISetVmNicQosEvent;
import org.fenlario.header.vm.APISetVmNicQosMsg;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.tag.SystemTagCreator;
import org.springframework.beans.factory.annotation.Autowired;

public class VmNicQosManagerImpl extends AbstractService {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private PluginRegistry pluginRgty;

    @Override
    public String getId() {
        return bus.makeLocalServiceId("vmNicQos");
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APISetVmNicQosMsg) {
            handle((APISetVmNicQosMsg) msg);
        } else if (msg instanceof APIGetVmNicQosMsg) {
            handle((APIGetVmNicQosMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private VmNicQosInterface getBackend(VmNicVO nic) {
        return pluginRgty.getExtensionList(VmNicQosInterface.class).stream()
                .filter(b -> b.getVmNicType().equals(nic.getType())).findFirst().orElse(null);
    }

    private void handle(APISetVmNicQosMsg msg) {
        APISetVmNicQosEvent evt = new APISetVmNicQosEvent(msg.getId());
        VmNicVO nic = dbf.findByUuid(msg.getUuid(), VmNicVO.class);
        Completion done = new Completion(msg) {
            @Override
            public void success() {
                Map<String, Long> tokens = new HashMap<>();
                tokens.put("inbound", msg.getInboundBandwidth() == null ? -1L : msg.getInboundBandwidth());
                tokens.put("outbound", msg.getOutboundBandwidth() == null ? -1L : msg.getOutboundBandwidth());
                SystemTagCreator creator = MevocoVmNicQosConfigBackend.NIC_QOS.newSystemTagCreator(nic.getUuid());
                creator.setTagByTokens(tokens);
                creator.recreate = true;
                creator.create();
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                evt.setError(errorCode);
                bus.publish(evt);
            }
        };
        VmNicQosInterface backend = getBackend(nic);
        if (backend == null) {
            done.success();
            return;
        }
        SetNicQosOnKVMHostMsg smsg = new SetNicQosOnKVMHostMsg();
        smsg.setVmUuid(nic.getVmInstanceUuid());
        smsg.setInternalName(nic.getInternalName());
        smsg.setVmNicUuid(nic.getUuid());
        smsg.setL2Uuid(dbf.findByUuid(nic.getL3NetworkUuid(), L3NetworkVO.class).getL2NetworkUuid());
        smsg.setInboundBandwidth(msg.getInboundBandwidth());
        smsg.setOutboundBandwidth(msg.getOutboundBandwidth());
        backend.setNicQos(smsg, done);
    }

    // a nic with a backend is answered from it, else from the record
    private void handle(APIGetVmNicQosMsg msg) {
        APIGetVmNicQosReply reply = new APIGetVmNicQosReply();
        VmNicVO nic = dbf.findByUuid(msg.getUuid(), VmNicVO.class);
        VmNicQosInterface backend = getBackend(nic);
        if (backend == null) {
            VmNicQosStruct struct = new MevocoVmNicQosConfigBackend().getNicQos(nic.getVmInstanceUuid(), nic.getUuid());
            reply.setInboundBandwidth(struct.inboundBandwidth);
            reply.setOutboundBandwidth(struct.outboundBandwidth);
            bus.reply(msg, reply);
            return;
        }
        GetNicQosOnKVMHostMsg gmsg = new GetNicQosOnKVMHostMsg();
        gmsg.setVmUuid(nic.getVmInstanceUuid());
        gmsg.setInternalName(nic.getInternalName());
        backend.getNicQos(gmsg, new ReturnValueCompletion<GetNicQosOnKVMHostReply>(msg) {
            @Override
            public void success(GetNicQosOnKVMHostReply r) {
                reply.setInboundBandwidth(r.getInbound());
                reply.setOutboundBandwidth(r.getOutbound());
                bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        });
    }
}
