/*
 * An around-closure whose run calls run_aroundBody0, the unwrapped task body, taking the task from
 * args[0] and the chain from state[1].
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SlbVmConfigBase$2$AjcClosure1 extends AroundClosure {
    public SlbVmConfigBase$2$AjcClosure1(Object[] array) {
        super(array);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbVmConfigBase$2.run_aroundBody0((SlbVmConfigBase$2) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
