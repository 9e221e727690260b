/*
 * Lets the async backup advice around run reach the log-safe body: run takes the task from element
 * 0 of the passed array and the sync task chain from element 1 of the captured state.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class KernelInterfaceChainTaskAjcClosure3 extends AroundClosure {
    public KernelInterfaceChainTaskAjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KernelInterfaceChainTask.run_aroundBody2(
                ((KernelInterfaceChainTask) args[0]),
                ((SyncTaskChain) state[1]));
        return null;
    }
}
