/*
 * Inner closure for the create chain task. Proceeding from the log-safe around advice unpacks the
 * task and its sync chain and runs run_aroundBody0, which starts the creation.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VirtualSwitchManagerImpl$6$AjcClosure1 extends AroundClosure {
    public VirtualSwitchManagerImpl$6$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(java.lang.Object[] args) {
        Object[] state = super.state;
        VirtualSwitchManagerImpl$6.run_aroundBody0((VirtualSwitchManagerImpl$6) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
