/*
 * Around-advice closure that takes the task from its argument array and the chain from state slot
 * 1, then calls run_aroundBody0, which starts the group deletion.
 */
package org.fenlario.network.service.slb;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SlbGroupBase$5$AjcClosure1 extends AroundClosure {
    public SlbGroupBase$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SlbGroupBase$5.run_aroundBody0(
                (SlbGroupBase$5) args[0],
                (SyncTaskChain) state[1]
                );
        return null;
    }
}
