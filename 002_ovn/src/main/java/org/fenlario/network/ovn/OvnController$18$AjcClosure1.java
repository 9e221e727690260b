package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure for the around advice on OvnController$18.run; when the advice proceeds, it hands the
 * callback and the bus reply at state index 1 to run_aroundBody0.
 */
public class OvnController$18$AjcClosure1 extends AroundClosure {
    public OvnController$18$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        org.fenlario.network.ovn.OvnController$18.run_aroundBody0((org.fenlario.network.ovn.OvnController$18)args[0], (org.fenlario.header.message.MessageReply)state[1]);
        return null;
    }
}
