// Stand-in for the host platform: lets a chain task hand over to the next task of its sync signature.
package org.fenlario.core.thread;

import org.fenlario.header.core.AsyncBackup;

public interface SyncTaskChain extends AsyncBackup {
    void next();
}
