/*
 * Completion passed to delOvsPort when the dst-host-add-ovs-port step rolls back. Either outcome
 * continues the rollback through the FlowRollback, and a failure is first logged with the NIC
 * internal names and the host uuid. Each callback runs SetThreadContextAspect before advice and
 * then AsyncBackupAspect around advice. Inside *_aroundBody2 or *_aroundBody6 it then passes
 * CompletionSingleCallAspect around advice, and AjcClosure1 or AjcClosure5 reach the body methods.
 */
package org.fenlario.network.ovn;

import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.VmNicInventory;

class OvsKvmBackend$9$2 extends Completion {
    private final FlowRollback trigger;
    /**
     * Raw list of VmNicInventory, used only to build the failure log; fail_aroundBody4 casts its
     * elements, so any other element type throws ClassCastException there.
     */
    private final List nics;
    /**
     * Destination host uuid, also used only in the failure log.
     */
    private final String destHostUuid;
    final OvsKvmBackend$9 outer;

    OvsKvmBackend$9$2(OvsKvmBackend$9 flow, AsyncBackup backup, AsyncBackup[] backups, FlowRollback rollback,
            List nics, String destHostUuid) {
        outer = flow;
        trigger = rollback;
        this.nics = nics;
        this.destHostUuid = destHostUuid;
        super(backup, backups);
        // Registers the completion with HasThreadContextAspect after construction.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new OvsKvmBackend$9$2$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new OvsKvmBackend$9$2$AjcClosure7(args));
    }

    static final void success_aroundBody0(OvsKvmBackend$9$2 ajc$this) {
        // A successful port delete simply lets the rollback chain go on.
        ajc$this.trigger.rollback();
    }

    static final void success_aroundBody2(OvsKvmBackend$9$2 ajc$this) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = ajc$this;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this,
                new OvsKvmBackend$9$2$AjcClosure1(args));
    }

    // a failed port removal during rollback is only logged; the rollback goes on
    static final void fail_aroundBody4(OvsKvmBackend$9$2 ajc$this, ErrorCode errorCode) {
        // Example: NICs with internal names vnic1.0 and vnic1.1 on host h1 log as "rollback del
        // ovs port[[vnic1.0, vnic1.1]] host[uuid:h1] failed: ..." because the collected list
        // prints its own brackets.
        OvsKvmBackend.logger.info(String.format("rollback del ovs port[%s] host[uuid:%s] failed: %s",
                ((List<VmNicInventory>) ajc$this.nics).stream().map(VmNicInventory::getInternalName).collect(Collectors.toList()),
                ajc$this.destHostUuid, errorCode.getDetails()));
        // Both outcomes call rollback(), so a port delete error does not halt the rest of the
        // rollback.
        ajc$this.trigger.rollback();
    }

    static final void fail_aroundBody6(OvsKvmBackend$9$2 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = ajc$this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this,
                new OvsKvmBackend$9$2$AjcClosure5(args));
    }
}
