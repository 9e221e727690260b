// Stand-in for the host platform: callback of an async operation with a result.
package org.fenlario.header.core;

import org.fenlario.header.errorcode.ErrorCode;

public abstract class ReturnValueCompletion<T> extends AbstractCompletion {
    public ReturnValueCompletion(AsyncBackup... backups) {
        super(backups);
    }

    public ReturnValueCompletion(AsyncBackup one, AsyncBackup[] others) {
        super(one, others);
    }

    public abstract void success(T returnValue);

    public abstract void fail(ErrorCode errorCode);
}
