/*
 * AspectJ around-closure for the flow done handler. Element 0 of the argument array is the
 * handler, and state slot 1 is the flow data map.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class VirtualSwitchManagerImpl$4$AjcClosure1 extends AroundClosure {
    public VirtualSwitchManagerImpl$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        VirtualSwitchManagerImpl$4.handle_aroundBody0((VirtualSwitchManagerImpl$4) args[0], (Map) this.state[1]);
        return null;
    }
}
