// Stand-in for the host platform: base of the completion family, keeps the async backups it was given.
package org.fenlario.header.core;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractCompletion implements AsyncBackup {
    protected final List<AsyncBackup> backups = new ArrayList<>();

    protected AbstractCompletion(AsyncBackup... backups) {
        if (backups != null) {
            for (AsyncBackup b : backups) {
                if (b != null) {
                    this.backups.add(b);
                }
            }
        }
    }

    protected AbstractCompletion(AsyncBackup one, AsyncBackup[] others) {
        this(others);
        if (one != null) {
            backups.add(0, one);
        }
    }

    public List<AsyncBackup> getBackups() {
        return backups;
    }
}
