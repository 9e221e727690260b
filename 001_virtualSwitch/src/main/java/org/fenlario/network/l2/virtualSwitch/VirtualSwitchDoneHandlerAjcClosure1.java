/*
 * Lets the async backup advice around handle reach the plain body: run takes the handler from
 * element 0 of the passed array and the data map from element 1 of the captured state.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class VirtualSwitchDoneHandlerAjcClosure1 extends AroundClosure {
    public VirtualSwitchDoneHandlerAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VirtualSwitchDoneHandler.handle_aroundBody0(
                ((VirtualSwitchDoneHandler) args[0]),
                ((Map) state[1]));
        return null;
    }
}
