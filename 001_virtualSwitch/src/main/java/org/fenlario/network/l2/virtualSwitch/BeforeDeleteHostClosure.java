/*
 * Wraps a deferred call to L2VirtualSwitchNetworkFactory.beforeDeleteHostBody in an AspectJ
 * AroundClosure, so around advice can run the body when it proceeds.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.HostInventory;

public class BeforeDeleteHostClosure extends AroundClosure {
    public BeforeDeleteHostClosure(
        Object[] state
          ) {
        super(state);
    }

    @Override
    public Object run(
        Object[] args) {
        Object[] state = super.state;
        // The state array must hold, in order, the factory, the host inventory, the completion and
        // the join point; any other order fails the casts.
        L2VirtualSwitchNetworkFactory.beforeDeleteHostBody(
            (L2VirtualSwitchNetworkFactory) state[0],
            (HostInventory) state[1],
            (Completion) state[2],
            (JoinPoint) state[3]
        );
        return  null;
    }
}
