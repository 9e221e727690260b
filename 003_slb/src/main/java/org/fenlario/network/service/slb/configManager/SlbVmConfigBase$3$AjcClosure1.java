/*
 * Closure that run_aroundBody2 hands to LogSafeAspect; its run casts args[0] to the task and
 * state[1] to the chain, then calls run_aroundBody0, the listener-destroy body.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SlbVmConfigBase$3$AjcClosure1 extends AroundClosure {
    public SlbVmConfigBase$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbVmConfigBase$3.run_aroundBody0((SlbVmConfigBase$3) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
