/*
 * Closure whose run enters SlbVmConfigSyncTask.runSingleCall.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SlbVmConfigSyncTaskRunSingleCallClosure extends AroundClosure {
    public SlbVmConfigSyncTaskRunSingleCallClosure(Object[] args) {
        super(args);
    }

    /**
     * The sync task is read from run's args[0], and the SyncTaskChain from state slot 1.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbVmConfigSyncTask.runSingleCall((SlbVmConfigSyncTask) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
