/*
 * AspectJ around-closure that, when the advice proceeds, runs the done handler's body with the
 * handler from args[0] and the data map from saved state slot 1.
 */
package org.fenlario.network.ovn;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class OvnController$10$AjcClosure1 extends AroundClosure {
    public OvnController$10$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        OvnController$10.handle_aroundBody0((OvnController$10) args[0], (Map) state[1]);
        return null;
    }
}
