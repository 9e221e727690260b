/*
 * A NoRollbackFlow that writes the requested name, description and traffic types onto the
 * interface. A null or empty name keeps the old one, while only a null description keeps the old
 * one. A null traffic-type list leaves the stored types alone. Otherwise the stored set is made
 * equal to the request: for example, stored {A, B} and requested [B, C] deletes A, keeps B and
 * inserts C. The step ends by reloading ctx.vo and advancing the flow.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateHostKernelInterfaceMsg;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceTrafficType;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceTrafficTypeVO;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceTrafficTypeVO_;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceVO;

class VirtualSwitchManagerImpl$12 extends NoRollbackFlow {
    String __name__ = "update-host-kernel-interface-in-db";
    final VirtualSwitchManagerImpl outer;
    private final VirtualSwitchManagerImpl$2Context ctx;
    private final APIUpdateHostKernelInterfaceMsg msg;

    VirtualSwitchManagerImpl$12(
            VirtualSwitchManagerImpl impl,
            VirtualSwitchManagerImpl$2Context ctx,
            APIUpdateHostKernelInterfaceMsg msg) {
        super();
        this.outer = impl;
        this.ctx = ctx;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        HostKernelInterfaceVO vo = ctx.vo;
        vo.setName(StringUtils.isEmpty(msg.getName()) ? vo.getName() : msg.getName());
        vo.setDescription(msg.getDescription() == null ? vo.getDescription() : msg.getDescription());
        // The name and description are saved before traffic types are touched; vo then refers to
        // the refreshed entity whose uuid keys the queries below.
        vo = outer.dbf.updateAndRefresh(vo);

        if (msg.getTrafficTypes() != null) {
            // This starts as a copy of the request, and types already stored are removed from it,
            // leaving only the ones to insert.
            List<String> newTrafficTypes = new ArrayList<>(msg.getTrafficTypes());
            List<Long> toDelete = new ArrayList<>();
            List<HostKernelInterfaceTrafficTypeVO> newTrafficTypeVOs = new ArrayList<>();

            List<HostKernelInterfaceTrafficTypeVO> oldTrafficTypes = Q.New(HostKernelInterfaceTrafficTypeVO.class)
                    .eq(HostKernelInterfaceTrafficTypeVO_.hostKernelInterfaceUuid, vo.getUuid())
                    .list();
            oldTrafficTypes.forEach(tvo -> {
                // Types are compared by their string form, so requested strings must match the
                // enum names exactly.
                if (!msg.getTrafficTypes().contains(tvo.getTrafficType().toString())) {
                    toDelete.add(tvo.getId());
                } else {
                    newTrafficTypes.remove(tvo.getTrafficType().toString());
                }
            });
            for (String t : newTrafficTypes) {
                HostKernelInterfaceTrafficTypeVO tvo = new HostKernelInterfaceTrafficTypeVO();
                tvo.setHostKernelInterfaceUuid(vo.getUuid());
                // valueOf throws IllegalArgumentException for a string that names no
                // HostKernelInterfaceTrafficType, ending the step before anything is deleted or
                // inserted.
                tvo.setTrafficType(HostKernelInterfaceTrafficType.valueOf(t));
                newTrafficTypeVOs.add(tvo);
            }

            // Deletes happen before inserts, and both run only after the whole difference has been
            // computed.
            outer.dbf.removeByPrimaryKeys(toDelete, HostKernelInterfaceTrafficTypeVO.class);
            outer.dbf.persistCollection(newTrafficTypeVOs);
        }

        // Storing the reloaded row in ctx keeps later steps reading the interface as now stored.
        ctx.vo = outer.dbf.reload(vo);
        trigger.next();
    }
}
