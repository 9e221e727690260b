/*
 * A per-item callback inside a WhileCompletion loop over config sync tasks. It logs the task's VM
 * uuid and config version, then either marks this item done or records the error and closes the
 * loop.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class SlbVmConfigBase$2$3 extends Completion {
    final SlbVmConfigBase$2 parent;
    private final SlbVmInstanceConfigTaskInventory task;
    private final WhileCompletion whileCompletion;

    SlbVmConfigBase$2$3(final SlbVmConfigBase$2 parent, final AsyncBackup backup, final AsyncBackup[] backups, final SlbVmInstanceConfigTaskInventory task, final WhileCompletion whileCompletion) {
        super(backup, backups);
        this.parent = parent;
        this.task = task;
        this.whileCompletion = whileCompletion;
    }

    public void success() {
        SlbVmConfigBase.logger.debug(String.format("configSyncTask task[uuid:%s, version:%d] success", this.task.getVmInstanceUuid(), this.task.getConfigVersion()));
        whileCompletion.done();
    }

    /**
     * The error is added before allDone(), so it is already in the list that the final callback
     * reads. On success only done() is called for this one item.
     */
    public void fail(final ErrorCode errorCode) {
        SlbVmConfigBase.logger.debug(String.format("configSyncTask task[uuid:%s, version:%d] failed", this.task.getVmInstanceUuid(), this.task.getConfigVersion()));
        whileCompletion.addError(errorCode);
        whileCompletion.allDone();
    }
}
