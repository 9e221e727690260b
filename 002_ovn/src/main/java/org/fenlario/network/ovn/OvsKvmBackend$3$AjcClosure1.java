/*
 * Closure through which the async-backup around advice proceeds into the removal callback's body,
 * with the callback from the run arguments and the reply from captured state.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class OvsKvmBackend$3$AjcClosure1 extends AroundClosure {
    public OvsKvmBackend$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        OvsKvmBackend$3.run_aroundBody0((OvsKvmBackend$3) args[0], (MessageReply) state[1]);
        return null;
    }
}
