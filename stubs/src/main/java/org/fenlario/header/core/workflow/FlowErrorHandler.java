// Stand-in for the host platform: called after a failed chain has been rolled back.
package org.fenlario.header.core.workflow;

import java.util.Map;

import org.fenlario.header.core.AbstractCompletion;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;

public abstract class FlowErrorHandler extends AbstractCompletion {
    public FlowErrorHandler(AsyncBackup... backups) {
        super(backups);
    }

    public FlowErrorHandler(AsyncBackup one, AsyncBackup[] others) {
        super(one, others);
    }

    public abstract void handle(ErrorCode errCode, Map data);
}
