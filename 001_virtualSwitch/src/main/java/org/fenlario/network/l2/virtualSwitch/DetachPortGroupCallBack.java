/*
 * Handles the bus reply to one L2NetworkDetachFromHostMsg that DetachPortGroupFlow sends for a
 * single port group. run restores the thread context and hands the reply to AsyncBackupAspect's
 * around advice through DetachPortGroupCallBackClosure, which calls runBody. runBody logs a failed
 * reply, then calls wcomp.done() in every case, so a failed detach does not fail the While loop
 * over port groups.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.MessageReply;

class DetachPortGroupCallBack extends CloudBusCallBack {
    private final String uuid;
    private final HostInventory host;
    private final WhileCompletion wcomp;

    DetachPortGroupCallBack(
        DetachPortGroupFlow outer,
        AsyncBackup backup,
        AsyncBackup[] backups,
        String uuid,
        HostInventory host,
        WhileCompletion wcomp
    ) {
        super(backup, backups);
        this.outer = outer;
        this.uuid = uuid;
        this.host = host;
        this.wcomp = wcomp;
        // Runs HasThreadContextAspect's after advice only once every field is assigned, so the
        // advice sees a fully built callback whose context run later restores.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        // restore the thread context, then run the body under the async-backup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new DetachPortGroupCallBackClosure(new Object[] { this, reply }));
    }

    static void runBody(
        DetachPortGroupCallBack callBack,
        MessageReply reply
    ) {
        // A failure is only logged, with the port group uuid, the host uuid and the reply's error;
        // no error is passed on to wcomp.
        if (!reply.isSuccess()) {
            L2VirtualSwitchNetworkFactory.logger.warn(String.format("detach port group[uuid:%s] from host[uuid:%s] failed: %s", callBack.uuid, callBack.host.getUuid(), reply.getError().toString()));
        }

        // Reached on success and failure alike; without it this uuid's While step would never
        // report completion, and the flow's trigger would not be advanced.
        callBack.wcomp.done();
    }

    final DetachPortGroupFlow outer;
}
