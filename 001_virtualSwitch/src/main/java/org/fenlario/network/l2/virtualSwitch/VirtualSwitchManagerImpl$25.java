/*
 * Workflow step that, after a host record changes, moves the host kernel interface that holds the
 * old management IP over to the new management IP. It is skipped when the management IP is
 * unchanged. Otherwise it finds the interface carrying the old IP, builds an update message with
 * the new IP and the existing netmask, and queues that message as a chain task. The flow advances
 * after that task completes, or at once when nothing matches.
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

class VirtualSwitchManagerImpl$25 extends NoRollbackFlow {
    String __name__ = "update-host-kernel-interface-after-host-updated";
    final VirtualSwitchManagerImpl outer;
    private final HostInventory oldHost;
    private final HostInventory newHost;

    VirtualSwitchManagerImpl$25(VirtualSwitchManagerImpl manager, HostInventory oldHost, HostInventory newHost) {
        this.outer = manager;
        this.oldHost = oldHost;
        this.newHost = newHost;
    }

    public boolean skip(Map data) {
        // Objects.equals treats two null IPs as equal, so a host that had no management IP before
        // and has none after also skips the step.
        return Objects.equals(this.oldHost.getManagementIp(), this.newHost.getManagementIp());
    }

    public void run(FlowTrigger trigger, Map data) {
        // Join query that picks the interface on the old host whose used-IP rows include the old
        // management IP.
        HostKernelInterfaceVO vo = SQL.New("select iface from HostKernelInterfaceVO iface, HostKernelInterfaceUsedIpVO ip where iface.uuid = ip.hostKernelInterfaceUuid and iface.hostUuid = :hostUuid and ip.ip = :ip", HostKernelInterfaceVO.class).param("hostUuid", this.oldHost.getUuid()).param("ip", this.oldHost.getManagementIp()).find();
        if (vo == null) {
            // A missing interface is only logged. The step still calls next, so the host update
            // flow continues without error.
            VirtualSwitchManagerImpl.logger.warn(String.format("no host kernel interface for ip[%s] found on host[uuid:%s]", new Object[]{this.oldHost.getManagementIp(), this.oldHost.getUuid()}));
            trigger.next();
            return;
        }
        // The matching used-IP row is looked up again to read its netmask, which the update
        // message carries over unchanged.
        HostKernelInterfaceUsedIpVO ipVO = vo.getUsedIps().stream().filter(it -> {
            return Objects.equals(this.oldHost.getManagementIp(), it.getIp());
        }).findFirst().orElse(null);
        // No matching row also ends the step without error.
        if (ipVO == null) {
            trigger.next();
            return;
        }
        // Only the required IP is new. The UUID and name come from the interface and the netmask
        // from its used-IP row, so the update keeps the interface's identity.
        APIUpdateHostKernelInterfaceMsg fakeMsg = new APIUpdateHostKernelInterfaceMsg();
        fakeMsg.setUuid(vo.getUuid());
        fakeMsg.setName(vo.getName());
        fakeMsg.setRequiredIp(this.newHost.getManagementIp());
        fakeMsg.setNetmask(ipVO.getNetmask());
        // trigger.next is not called here; the chain task's completion calls it once the update
        // finishes.
        this.outer.thdf.chainSubmit(new VirtualSwitchManagerImpl$25$1(this, trigger, new AsyncBackup[0], vo, fakeMsg, trigger));
    }
}
