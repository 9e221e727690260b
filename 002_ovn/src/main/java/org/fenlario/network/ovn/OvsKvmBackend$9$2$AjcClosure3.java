/*
 * Closure for the outer success advice: run calls success_aroundBody2, which wraps the rollback
 * call in CompletionSingleCallAspect advice.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;

public class OvsKvmBackend$9$2$AjcClosure3 extends AroundClosure {

    public OvsKvmBackend$9$2$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OvsKvmBackend$9$2.success_aroundBody2((OvsKvmBackend$9$2)args[0]);
        return null;
    }
}
