/*
 * Outer task closure, run inside the AsyncBackup advice: it passes the task and the saved chain at
 * index 1 to runLogSafe, which adds the LogSafe advice.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class UpdateHostKernelInterfaceTaskAjcClosure3 extends AroundClosure {
    public UpdateHostKernelInterfaceTaskAjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        UpdateHostKernelInterfaceTask.runLogSafe((UpdateHostKernelInterfaceTask) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
