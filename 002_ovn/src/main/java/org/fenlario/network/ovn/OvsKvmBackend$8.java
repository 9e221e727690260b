/*
 * Wraps a NoErrorCompletion as a Completion for a port-removal step, so that a failure is logged
 * and then passed over. Before either body runs, success and fail go through the thread-context
 * before-advice, the async-backup around advice and the single-call guard. The fail body builds a
 * message from the internal names of the given NICs and the UUID of the spec's destination host,
 * then calls done. success calls done directly, so both outcomes end the same way for the caller.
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
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmNicInventory;

class OvsKvmBackend$8 extends Completion {
    final OvsKvmBackend backend;
    /**
     * A raw list: each element is cast to VmNicInventory when the failure message is built, and
     * only its internal name is read.
     */
    private final List nics;
    /**
     * Read only on failure, for the destination host's UUID; getDestHost must return a host by
     * then, or building the message throws.
     */
    private final VmInstanceSpec spec;
    private final NoErrorCompletion completion;

    OvsKvmBackend$8(OvsKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups,
            NoErrorCompletion completion, List nics, VmInstanceSpec spec) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        this.nics = nics;
        this.spec = spec;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this};
        // Closure 3 leads to success_aroundBody2, which puts the single-call guard inside the
        // async-backup advice.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new OvsKvmBackend$8$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, errorCode};
        // Closure 7 leads to fail_aroundBody6, which wraps the logging body in the single-call
        // guard.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new OvsKvmBackend$8$AjcClosure7(args));
    }

    static final void success_aroundBody0(OvsKvmBackend$8 callback) {
        callback.completion.done();
    }

    // guards the success body so it runs at most once
    static final void success_aroundBody2(OvsKvmBackend$8 callback) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{callback};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(callback,
                new OvsKvmBackend$8$AjcClosure1(args));
    }

    static final void fail_aroundBody4(OvsKvmBackend$8 callback, ErrorCode errorCode) {
        // Example: NICs with internal names vnic1.0 and vnic1.1 print as [vnic1.0, vnic1.1], the
        // List form of the collected names, followed by the host UUID and the error details.
        OvsKvmBackend.logger.info(String.format("failed to remove ovs port %s on host[uuid:%s], because %s",
                callback.nics.stream().map(nic -> ((VmNicInventory) nic).getInternalName()).collect(Collectors.toList()),
                callback.spec.getDestHost().getUuid(), errorCode.getDetails()));
        // Runs after the log line, so done is reached only if building the message does not throw.
        callback.completion.done();
    }

    // guards the fail body so it runs at most once
    static final void fail_aroundBody6(OvsKvmBackend$8 callback, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{callback, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(callback,
                new OvsKvmBackend$8$AjcClosure5(args));
    }
}
