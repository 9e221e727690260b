// Stand-in for the host platform: called once when a While has finished all its items.
package org.fenlario.header.core;

import org.fenlario.header.errorcode.ErrorCodeList;

public abstract class WhileDoneCompletion extends AbstractCompletion {
    public WhileDoneCompletion(AsyncBackup... backups) {
        super(backups);
    }

    public WhileDoneCompletion(AsyncBackup one, AsyncBackup[] others) {
        super(one, others);
    }

    public abstract void done(ErrorCodeList errorCodeList);
}
