/*
 * The final callback of the WhileCompletion loop. It turns the collected ErrorCodeList into one
 * result for the caller, then advances the chain whichever branch was taken.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class SlbVmConfigBase$2$4 extends WhileDoneCompletion {
    final SlbVmConfigBase$2 parent;
    private final Completion completion;
    private final SyncTaskChain chain;

    SlbVmConfigBase$2$4(final SlbVmConfigBase$2 parent, final AsyncBackup backup, final AsyncBackup[] backups, final Completion completion, final SyncTaskChain chain) {
        super(backup, backups);
        this.parent = parent;
        this.completion = completion;
        this.chain = chain;
    }

    public void done(final ErrorCodeList errorCodeList) {
        if (errorCodeList.getCauses().isEmpty()) {
            completion.success();
        } else {
            // Only the first cause is forwarded. For example, with two recorded failures the
            // caller sees the first, and the second is not passed on.
            completion.fail(errorCodeList.getCauses().get(0));
        }
        chain.next();
    }
}
