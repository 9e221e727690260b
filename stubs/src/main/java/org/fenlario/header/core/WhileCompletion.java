// Stand-in for the host platform: per-item completion handed out by While.
package org.fenlario.header.core;

import org.fenlario.header.errorcode.ErrorCode;

public interface WhileCompletion extends AsyncBackup {
    // this item is finished
    void done();

    // stop the loop: no more items are started and the done completion is called once running items finish
    void allDone();

    void addError(ErrorCode error);
}
