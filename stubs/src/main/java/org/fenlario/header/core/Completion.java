// Stand-in for the host platform: callback of an async operation without a result.
package org.fenlario.header.core;

import org.fenlario.header.errorcode.ErrorCode;

public abstract class Completion extends AbstractCompletion {
    public Completion(AsyncBackup... backups) {
        super(backups);
    }

    public Completion(AsyncBackup one, AsyncBackup[] others) {
        super(one, others);
    }

    public abstract void success();

    public abstract void fail(ErrorCode errorCode);
}
