/*
 * Closure the async-backup around advice runs to reach OvsKvmBackend$6.run_aroundBody0, taking the
 * callback from run's arguments and the reply from the stored state.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class OvsKvmBackend$6$AjcClosure1 extends AroundClosure {
    public OvsKvmBackend$6$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        OvsKvmBackend$6.run_aroundBody0((OvsKvmBackend$6) args[0], (MessageReply) state[1]);
        return null;
    }
}
