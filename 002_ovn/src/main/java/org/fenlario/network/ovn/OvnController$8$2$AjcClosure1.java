/*
 * Around closure for OvnController$8$2: advice calls run, which invokes done_aroundBody0 on the
 * instance in args[0] and returns null.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;

public class OvnController$8$2$AjcClosure1 extends AroundClosure {
    public OvnController$8$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        OvnController$8$2.done_aroundBody0((OvnController$8$2) args[0]);
        return null;
    }
}
