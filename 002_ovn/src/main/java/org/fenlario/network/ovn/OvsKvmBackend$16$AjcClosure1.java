/*
 * Closure that lets the async-backup around advice proceed into the done handler's body, with the
 * handler taken from the run arguments and the data from captured state.
 */
package org.fenlario.network.ovn;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class OvsKvmBackend$16$AjcClosure1 extends AroundClosure {
    public OvsKvmBackend$16$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        OvsKvmBackend$16.handle_aroundBody0((OvsKvmBackend$16) args[0], (Map) state[1]);
        return null;
    }
}
