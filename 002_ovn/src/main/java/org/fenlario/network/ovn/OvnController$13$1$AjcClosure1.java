/*
 * Innermost closure. On proceed it runs done_aroundBody0, which calls next on the trigger, for the
 * completion taken from args[0].
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;

public class OvnController$13$1$AjcClosure1 extends AroundClosure {
    public OvnController$13$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        OvnController$13$1.done_aroundBody0((OvnController$13$1) args[0]);
        return null;
    }
}
