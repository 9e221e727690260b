/*
 * Innermost success closure of OvnController$8$1: CompletionSingleCallAspect advice runs it to
 * call success_aroundBody0, which advances the flow trigger.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;

public class OvnController$8$1$AjcClosure1 extends AroundClosure {
    public OvnController$8$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        OvnController$8$1.success_aroundBody0((OvnController$8$1) args[0]);
        return null;
    }
}
