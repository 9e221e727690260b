/*
 * Completion for a task of SlbVmConfigBase$5 whose methods run straight through, with no aspect
 * layers. Success writes version into the configVersion of the VM row matched by
 * outer.owner.self's uuid, then forwards success and calls chain.next(). Failure forwards the
 * error and calls chain.next().
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.core.db.SQL;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.network.service.slb.SlbVmInstanceVO;
import org.fenlario.network.service.slb.SlbVmInstanceVO_;

class SlbVmConfigBase$5$1 extends Completion {
    final SlbVmConfigBase$5 outer;

    private final long version;
    private final Completion completion;
    private final SyncTaskChain chain;

    SlbVmConfigBase$5$1(SlbVmConfigBase$5 outer, AsyncBackup backup, AsyncBackup[] backups, long version, Completion completion, SyncTaskChain chain) {
        super(backup, backups);
        this.outer = outer;
        this.version = version;
        this.completion = completion;
        this.chain = chain;
    }

    @Override
    public void success() {
        // The row is updated before the caller is told, so the new version is stored by the time
        // success arrives.
        SQL.New(SlbVmInstanceVO.class).eq(SlbVmInstanceVO_.uuid, outer.owner.self.getUuid()).set(SlbVmInstanceVO_.configVersion, version).update();
        completion.success();
        chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        completion.fail(errorCode);
        chain.next();
    }
}
