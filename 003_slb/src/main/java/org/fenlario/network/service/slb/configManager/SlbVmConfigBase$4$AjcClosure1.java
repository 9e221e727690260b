/*
 * Innermost closure of the async task; run casts args[0] to the task and state[1] to the chain,
 * then calls run_aroundBody0, the body that destroys the listeners.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SlbVmConfigBase$4$AjcClosure1 extends AroundClosure {
    public SlbVmConfigBase$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbVmConfigBase$4.run_aroundBody0((SlbVmConfigBase$4) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
