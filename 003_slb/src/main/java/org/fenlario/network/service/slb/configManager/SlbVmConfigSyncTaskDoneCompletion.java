/*
 * Turns the end of a loop driven by a WhileDoneCompletion into a single success or failure for a
 * wrapped Completion, then advances a SyncTaskChain. done hands a closure to the AsyncBackupAspect
 * around advice, and that closure reaches doneBody.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class SlbVmConfigSyncTaskDoneCompletion extends WhileDoneCompletion {
    final SlbVmConfigSyncTask syncTask;
    private final Completion completion;
    private final SyncTaskChain chain;

    SlbVmConfigSyncTaskDoneCompletion(SlbVmConfigSyncTask sync, final AsyncBackup __ab,final AsyncBackup[] __abs,final Completion completion, SyncTaskChain chain) {
        super(__ab,__abs);this.syncTask = sync;this.completion = completion;this.chain = chain;HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }


    public void done(ErrorCodeList list) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new SlbVmConfigSyncTaskDoneCompletionDoneBodyClosure(new Object[]{this, list}));
    }

    static final void doneBody(SlbVmConfigSyncTaskDoneCompletion owner, ErrorCodeList list) {
        // An empty cause list means success. When there are causes, only the first is passed on;
        // for example, two causes yield fail(cause 0), and the second is dropped.
        if ( list.getCauses().isEmpty()) {
            owner.completion.success();
        } else {
            owner.completion.fail(list.getCauses().get(0));
        }

        // This runs after either branch, so the chain advances on success and on failure alike.
        owner.chain.next();
    }
}
