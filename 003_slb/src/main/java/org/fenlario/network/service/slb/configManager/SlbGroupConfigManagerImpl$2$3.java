/*
 * Final callback of the struct loop in SlbGroupConfigManagerImpl$2; it turns the collected
 * ErrorCodeList into exactly one call on the caller's Completion. done passes itself and the list
 * to AsyncBackupAspect's around advice through $2$3$AjcClosure1, and done_aroundBody0 makes the
 * decision. The constructor registers the instance with HasThreadContextAspect.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class SlbGroupConfigManagerImpl$2$3 extends WhileDoneCompletion {
    final SlbGroupConfigManagerImpl$2 outer;
    private final Completion completion;

    SlbGroupConfigManagerImpl$2$3(SlbGroupConfigManagerImpl$2 outer, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.outer = outer;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new SlbGroupConfigManagerImpl$2$3$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    static final void done_aroundBody0(SlbGroupConfigManagerImpl$2$3 ajc$this, ErrorCodeList errorCodeList) {
        // An empty cause list means no item added an error; otherwise only cause 0 reaches fail,
        // so with two failed structs the second error is dropped.
        if (errorCodeList.getCauses().isEmpty()) {
            ajc$this.completion.success();
        } else {
            ajc$this.completion.fail(errorCodeList.getCauses().get(0));
        }
    }
}
