/*
 * A plain callback that forwards success or failure to the wrapped completion and then calls
 * chain.next(), so the chain advances on either outcome. Unlike SlbVmConfigBase$2$1 it persists
 * nothing and goes through no aspects.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class SlbVmConfigBase$2$2 extends Completion {
    final SlbVmConfigBase$2 parent;
    private final Completion completion;
    private final SyncTaskChain chain;

    SlbVmConfigBase$2$2(final SlbVmConfigBase$2 parent, final AsyncBackup backup, final AsyncBackup[] backups, final Completion completion, final SyncTaskChain chain) {
        super(backup, backups);
        this.parent = parent;
        this.completion = completion;
        this.chain = chain;
    }

    public void success() {
        completion.success();
        chain.next();
    }

    public void fail(final ErrorCode errorCode) {
        completion.fail(errorCode);
        chain.next();
    }
}
