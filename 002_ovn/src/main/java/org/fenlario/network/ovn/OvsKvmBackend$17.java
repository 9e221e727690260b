/*
 * Flow error handler for a failed restore of OVS ports: it turns the failure into a log line and
 * still reports done. handle sets the thread context and runs handle_aroundBody0 through the
 * async-backup around advice via a closure. The body formats the NIC internal names, the
 * destination host uuid and the error details into one info message. It then calls
 * completion.done.
 */
package org.fenlario.network.ovn;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.VmNicInventory;

class OvsKvmBackend$17 extends FlowErrorHandler {
    /**
     * NICs whose ports were being restored; only their internal names appear in the log.
     */
    private final List<VmNicInventory> nics;
    private final String destHostUuid;
    private final NoErrorCompletion completion;
    final OvsKvmBackend backend;

    OvsKvmBackend$17(OvsKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, final List<VmNicInventory> nics, final String destHostUuid, final NoErrorCompletion completion) {
        super(backup, backups);
        this.backend = backend;
        this.nics = nics;
        this.destHostUuid = destHostUuid;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // the body runs inside the async-backup aspect via the closure
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new OvsKvmBackend$17$AjcClosure1(args));
    }

    static final void handle_aroundBody0(OvsKvmBackend$17 handler, ErrorCode errCode, Map data) {
        // Example: NICs with internal names a and b on host h give "failed to restore ovs port [a,
        // b] on host[uuid:h], because " followed by the error details.
        OvsKvmBackend.logger.info(String.format("failed to restore ovs port %s on host[uuid:%s], because %s", handler.nics.stream().map(VmNicInventory::getInternalName).collect(Collectors.toList()), handler.destHostUuid, errCode.getDetails()));
        // Calls done rather than failing, so the caller continues even though the restore failed;
        // NoErrorCompletion offers no error path.
        handler.completion.done();
    }
}
