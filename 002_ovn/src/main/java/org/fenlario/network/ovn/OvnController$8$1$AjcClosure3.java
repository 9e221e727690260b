/*
 * Outer success closure of OvnController$8$1: AsyncBackupAspect advice runs it to call
 * success_aroundBody2, which adds the CompletionSingleCallAspect layer.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;

public class OvnController$8$1$AjcClosure3 extends AroundClosure {
    public OvnController$8$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        OvnController$8$1.success_aroundBody2((OvnController$8$1) args[0]);
        return null;
    }
}
