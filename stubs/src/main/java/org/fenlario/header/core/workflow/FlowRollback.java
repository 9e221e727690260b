// Stand-in for the host platform: lets a flow's rollback hand over to the previous flow.
package org.fenlario.header.core.workflow;

import org.fenlario.header.core.AsyncBackup;

public interface FlowRollback extends AsyncBackup {
    void rollback();
}
