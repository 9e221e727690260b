/*
 * Around closure for OvnController$4: advice calls run, which passes the callback from args[0] and
 * the reply from captured state[1] to run_aroundBody0.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class OvnController$4$AjcClosure1 extends AroundClosure {
    public OvnController$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        OvnController$4.run_aroundBody0((OvnController$4) args[0], (MessageReply) state[1]);
        return null;
    }
}
