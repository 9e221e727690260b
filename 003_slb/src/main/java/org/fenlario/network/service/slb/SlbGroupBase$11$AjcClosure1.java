/*
 * Closure that the log-safe around advice calls to run SlbGroupBase$11.run_aroundBody0, which does
 * the actual update, with the task from args[0] and the chain from state[1].
 */
package org.fenlario.network.service.slb;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public
class SlbGroupBase$11$AjcClosure1 extends AroundClosure {

    public SlbGroupBase$11$AjcClosure1(Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        SlbGroupBase$11.run_aroundBody0((SlbGroupBase$11)args[0], (SyncTaskChain)state[1]);
        return null;
    }
}
