/*
 * Loop callback that maps a collected ErrorCodeList onto a Completion: an empty cause list becomes
 * success, and otherwise the first cause goes to fail. Unlike the $1$3 variant, done runs directly
 * with no aspect around it, and the constructor does no thread-context registration.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class SlbGroupConfigManagerImpl$1$4 extends WhileDoneCompletion {
    final SlbGroupConfigManagerImpl$1 outer;
    private final Completion completion;

    SlbGroupConfigManagerImpl$1$4(SlbGroupConfigManagerImpl$1 outer, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.outer = outer;
        this.completion = completion;
    }

    public void done(ErrorCodeList errorCodeList) {
        if (errorCodeList.getCauses().isEmpty()) {
            this.completion.success();
        } else {
            this.completion.fail(errorCodeList.getCauses().get(0));
        }
    }
}
