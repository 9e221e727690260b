/*
 * Innermost task closure, run inside the LogSafe advice: it takes the task from the call arguments
 * and the chain from saved state index 1, then calls runAction.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class UpdateHostKernelInterfaceTaskAjcClosure1 extends AroundClosure {
    public UpdateHostKernelInterfaceTaskAjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        UpdateHostKernelInterfaceTask.runAction((UpdateHostKernelInterfaceTask) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
