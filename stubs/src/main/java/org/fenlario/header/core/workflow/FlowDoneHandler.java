// Stand-in for the host platform: called when every flow of a chain has succeeded.
package org.fenlario.header.core.workflow;

import java.util.Map;

import org.fenlario.header.core.AbstractCompletion;
import org.fenlario.header.core.AsyncBackup;

public abstract class FlowDoneHandler extends AbstractCompletion {
    public FlowDoneHandler(AsyncBackup... backups) {
        super(backups);
    }

    public FlowDoneHandler(AsyncBackup one, AsyncBackup[] others) {
        super(one, others);
    }

    public abstract void handle(Map data);
}
