/*
 * Closure that the async-backup around advice calls to reach SlbGroupBase$11.run_aroundBody2,
 * which then adds the log-safe advice layer; the task comes from args[0] and the chain from
 * state[1].
 */
package org.fenlario.network.service.slb;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public
class SlbGroupBase$11$AjcClosure3 extends AroundClosure {

    public SlbGroupBase$11$AjcClosure3(Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        SlbGroupBase$11.run_aroundBody2((SlbGroupBase$11)args[0], (SyncTaskChain)state[1]);
        return null;
    }
}
