/*
 * Final callback of the struct loop in SlbGroupConfigManagerImpl$1.run; it turns the loop's
 * collected ErrorCodeList into exactly one call on the caller's Completion. The done method does
 * not decide anything itself: it wraps this instance and the list in a closure and hands it to
 * AsyncBackupAspect's around advice, and done_aroundBody0 holds the decision. The constructor
 * registers the new instance with HasThreadContextAspect right after the fields are set.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class SlbGroupConfigManagerImpl$1$3 extends WhileDoneCompletion {
    final SlbGroupConfigManagerImpl$1 outer;
    private final Completion completion;

    SlbGroupConfigManagerImpl$1$3(SlbGroupConfigManagerImpl$1 outer, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.outer = outer;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new SlbGroupConfigManagerImpl$1$3$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    // Reports the first collected error, or success when there is none
    static final void done_aroundBody0(SlbGroupConfigManagerImpl$1$3 ajc$this, ErrorCodeList errorCodeList) {
        if (errorCodeList.getCauses().isEmpty()) {
            ajc$this.completion.success();
        } else {
            // Only cause 0 is forwarded, so if three structs failed, the second and third errors
            // never reach the caller.
            ajc$this.completion.fail(errorCodeList.getCauses().get(0));
        }
    }
}
