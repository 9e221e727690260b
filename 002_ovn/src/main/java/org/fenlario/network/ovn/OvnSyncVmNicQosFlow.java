/*
 * Pushes the stored NIC bandwidth limits to an OVN SDN controller as a flow step that never rolls
 * back. It reads the controller uuid from the flow data and queries the DPDK vhost-user NICs of
 * live VMs on OvnDpdk L2 networks tagged with that controller. It keeps only NICs with an inbound
 * or outbound limit and groups them into batches of 100 messages. Each batch goes to the OVN QoS
 * backend, and the first error fails the flow.
 */
package org.fenlario.network.ovn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.Tuple;
import javax.persistence.TypedQuery;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.annotation.Qualifier;
import org.fenlario.compute.vm.MevocoVmNicQosConfigBackend;
import org.fenlario.compute.vm.VmNicQosStruct;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.SetNicQosOnKVMHostMsg;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.sdnController.header.SdnControllerFlowDataParam;
import org.fenlario.sdnController.header.SdnControllerVO;
import org.fenlario.utils.TagUtils;

import static org.fenlario.network.l2.L2NetworkSystemTags.L2_NETWORK_SDN_CONTROLLER_UUID;
import static org.fenlario.network.l2.L2NetworkSystemTags.L2_NETWORK_SDN_CONTROLLER_UUID_TOKEN;
import static org.fenlario.utils.CollectionDSL.e;
import static org.fenlario.utils.CollectionDSL.list;
import static org.fenlario.utils.CollectionDSL.map;

/**
 * Spring injects dbf and both backends before the constructor body runs, even when the flow is
 * created with new.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class OvnSyncVmNicQosFlow extends NoRollbackFlow {
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    OvnVmNicQosBackend qosBackend;
    @Autowired
    @Qualifier("MevocoVmNicQosConfigBackend")
    MevocoVmNicQosConfigBackend qosConfigBackend;

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The same controller uuid builds the tag filter and loads the SdnControllerVO later.
        String controllerUuid = (String) data.get(SdnControllerFlowDataParam.SDN_CONTROLLER_UUID);

        // Each row holds the nic uuid, the vm uuid and the l2 uuid, in that order. The tuple
        // indexes below depend on this select order.
        String sql = "select nic.uuid, nic.vmInstanceUuid, l2.uuid from  VmNicVO nic, VmInstanceVO vm, L3NetworkVO l3, L2NetworkVO l2, " +
                                                                                    "SystemTagVO stag " +
                     "where nic.vmInstanceUuid=vm.uuid " +
                     " and vm.state not in (:states) " +
                     "and nic.type = :type " +
                     "and l3.l2NetworkUuid=l2.uuid " +
                     " and l2.vSwitchType=:vSwitchType " +
                     " and nic.l3NetworkUuid=l3.uuid " +
                     " and stag.resourceType=:ttype and stag.tag=:tag and stag.resourceUuid=l2.uuid";
        TypedQuery<Tuple> q = dbf.getEntityManager().createQuery(sql, Tuple.class);
        q.setParameter("type", "dpdkvhostuserclient");
        // NICs of VMs that are being or have been destroyed are left out.
        q.setParameter("states", list(VmInstanceState.Destroyed, VmInstanceState.Destroying));
        q.setParameter("vSwitchType", "OvnDpdk");
        q.setParameter("ttype", L2NetworkVO.class.getSimpleName());
        // The expected tag value is the L2 controller tag template filled with this controller
        // uuid, then converted by tagPatternToSqlPattern.
        q.setParameter("tag", TagUtils.tagPatternToSqlPattern(L2_NETWORK_SDN_CONTROLLER_UUID.instantiateTag(
                map(e(L2_NETWORK_SDN_CONTROLLER_UUID_TOKEN, controllerUuid)))));

        List<Tuple> tuples = q.getResultList();
        List<SetNicQosOnKVMHostMsg> qosMsgs = new ArrayList<>();
        List<VmNicQosStruct> structs = new ArrayList<>();

        for (Tuple t : tuples) {
            // The vm uuid is passed first and the nic uuid second. A bandwidth of -1 marks a
            // direction with no limit, so a NIC with neither limit is dropped.
            VmNicQosStruct struct = qosConfigBackend.getNicQos(t.get(1, String.class), t.get(0, String.class));
            if (struct.inboundBandwidth != -1 || struct.outboundBandwidth != -1) {
                // The l2 uuid comes from the query row and travels into the message.
                struct.l2Uuid = t.get(2, String.class);
                structs.add(struct);
            }
        }

        // One controller record is loaded and shared by every batch.
        SdnControllerVO vo = dbf.findByUuid(controllerUuid, SdnControllerVO.class);
        if (structs.isEmpty()) {
            // With no limited NICs, the backend is still called once with an empty message list
            // instead of being skipped.
            qosBackend.syncNicQos(vo, qosMsgs, new Completion(trigger) {
                @Override
                public void success() {
                    trigger.next();
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    trigger.fail(errorCode);
                }
            });
            return;
        }

        // send the qos settings to the backend in batches of 100 nics
        int step = 100;

        // This is ceiling division. For 250 structs: 250 / 100 = 2, the remainder of 50 is above
        // 0, so count becomes 3.
        int count = structs.size() / step;
        if (structs.size() - count * step > 0) {
            count = count + 1;
        }

        List<List<SetNicQosOnKVMHostMsg>> batchQos = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            int end = (i + 1) * step;
            // Math.min clips the last batch. For 250 structs the ranges are [0,100), [100,200) and
            // [200,250).
            List<SetNicQosOnKVMHostMsg> qos = structs.subList(i * step, Math.min(end, structs.size())).stream().map(s -> {
                SetNicQosOnKVMHostMsg msg = new SetNicQosOnKVMHostMsg();
                msg.setVmUuid(s.vmUuid);
                msg.setInternalName(s.internalName);
                msg.setVmNicUuid(s.vmNicUuid);
                msg.setL2Uuid(s.l2Uuid);
                // Only directions that have a limit are set, so an unlimited direction keeps the
                // message's default.
                if (s.inboundBandwidth != -1) {
                    msg.setInboundBandwidth(s.inboundBandwidth);
                }
                if (s.outboundBandwidth != -1) {
                    msg.setOutboundBandwidth(s.outboundBandwidth);
                }
                return msg;
            }).collect(Collectors.toList());
            batchQos.add(qos);
        }

        new While<>(batchQos).each((vos, wc) -> {
            qosBackend.syncNicQos(vo, vos, new Completion(wc) {
                @Override
                public void success() {
                    wc.done();
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    // The error is recorded before allDone, so the final callback sees it in
                    // errorCodeList.
                    wc.addError(errorCode);
                    wc.allDone();
                }
            });
        }).run(new WhileDoneCompletion(trigger) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                // Only the first cause reaches the trigger; any later ones are dropped.
                if (!errorCodeList.getCauses().isEmpty()) {
                    trigger.fail(errorCodeList.getCauses().get(0));
                    return;
                }

                trigger.next();
            }
        });
    }
}
