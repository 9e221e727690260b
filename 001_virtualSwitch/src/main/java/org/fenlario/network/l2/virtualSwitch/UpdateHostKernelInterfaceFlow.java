/*
 * Keeps a host's kernel interface in line with a change to the host's management IP. The step is
 * skipped when the old and new IPs are equal. Otherwise it finds the old host's kernel interface
 * that uses the old IP and builds an update request keeping the interface's uuid, name and netmask
 * but asking for the new IP. It then queues an UpdateHostKernelInterfaceTask; a missing interface
 * or IP record lets the flow continue without change.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;
import java.util.Objects;

import org.fenlario.core.db.SQL;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostInventory;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateHostKernelInterfaceMsg;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceUsedIpVO;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceVO;

class UpdateHostKernelInterfaceFlow extends NoRollbackFlow {
    String __name__ = "update-host-kernel-interface-after-host-updated";

    final VirtualSwitchManagerImpl manager;
    private final HostInventory oldHost;
    private final HostInventory newHost;

    UpdateHostKernelInterfaceFlow(VirtualSwitchManagerImpl manager, HostInventory oldHost, HostInventory newHost) {
        super();
        this.manager = manager;
        this.oldHost = oldHost;
        this.newHost = newHost;
    }

    @Override
    public boolean skip(Map data) {
        return Objects.equals(this.oldHost.getManagementIp(), this.newHost.getManagementIp());
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // The join matches an interface of the old host through its used-IP rows; find gives null
        // when no row matches.
        HostKernelInterfaceVO vo = SQL.New("select iface from HostKernelInterfaceVO iface, HostKernelInterfaceUsedIpVO ip where iface.uuid = ip.hostKernelInterfaceUuid and iface.hostUuid = :hostUuid and ip.ip = :ip", HostKernelInterfaceVO.class)
                .param("hostUuid", this.oldHost.getUuid())
                .param("ip", this.oldHost.getManagementIp())
                .find();

        if (vo == null) {
            // Only a warning: the flow continues, so the host update is not blocked.
            VirtualSwitchManagerImpl.logger.warn(String.format("no host kernel interface for ip[%s] found on host[uuid:%s]", this.oldHost.getManagementIp(), this.oldHost.getUuid()));
            trigger.next();
            return;
        }

        // The used-IP row is found again in memory so its netmask can go into the request.
        HostKernelInterfaceUsedIpVO ipVO = vo.getUsedIps().stream().filter(it -> Objects.equals(this.oldHost.getManagementIp(), it.getIp())).findFirst().orElse(null);
        if (ipVO == null) {
            trigger.next();
            return;
        }

        final APIUpdateHostKernelInterfaceMsg fakeMsg = new APIUpdateHostKernelInterfaceMsg();
        fakeMsg.setUuid(vo.getUuid());
        fakeMsg.setName(vo.getName());
        fakeMsg.setRequiredIp(this.newHost.getManagementIp());
        fakeMsg.setNetmask(ipVO.getNetmask());

        // run returns here; the trigger goes to the task, and its completion later moves the flow
        // on.
        manager.thdf.chainSubmit(new UpdateHostKernelInterfaceTask(this, trigger, new AsyncBackup[0], vo, fakeMsg,
                trigger));
    }
}
