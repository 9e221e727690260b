// Stand-in for the host platform: callback of an async operation that cannot fail.
package org.fenlario.header.core;

public abstract class NoErrorCompletion extends AbstractCompletion {
    public NoErrorCompletion(AsyncBackup... backups) {
        super(backups);
    }

    public NoErrorCompletion(AsyncBackup one, AsyncBackup[] others) {
        super(one, others);
    }

    public abstract void done();
}
