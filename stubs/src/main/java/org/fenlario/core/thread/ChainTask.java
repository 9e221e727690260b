// Stand-in for the host platform: a task that runs after the earlier tasks of the same sync signature called next().
package org.fenlario.core.thread;

import org.fenlario.header.core.AbstractCompletion;
import org.fenlario.header.core.AsyncBackup;

public abstract class ChainTask extends AbstractCompletion {
    public ChainTask(AsyncBackup... backups) {
        super(backups);
    }

    public ChainTask(AsyncBackup one, AsyncBackup[] others) {
        super(one, others);
    }

    public abstract String getSyncSignature();

    public abstract void run(SyncTaskChain chain);

    public abstract String getName();
}
