/*
 * Around-closure for the nic detach reply callback. On proceed it runs run_aroundBody0 with the
 * callback from args[0] and the MessageReply from saved state slot 1.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class OvnController$12$1$AjcClosure1 extends AroundClosure {
    public OvnController$12$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        OvnController$12$1.run_aroundBody0((OvnController$12$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
