/*
 * On proceed, runs done_aroundBody2 of OvnController$14$1 for the completion taken from args[0].
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;

public class OvnController$14$1$AjcClosure3 extends AroundClosure {
    public OvnController$14$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        OvnController$14$1.done_aroundBody2((OvnController$14$1) args[0]);
        return null;
    }
}
