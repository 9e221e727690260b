/*
 * Closure for the innermost success advice: run calls OvsKvmBackend$9$2.success_aroundBody0 with
 * the completion from args[0], which continues the rollback.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;

public class OvsKvmBackend$9$2$AjcClosure1 extends AroundClosure {

    public OvsKvmBackend$9$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OvsKvmBackend$9$2.success_aroundBody0((OvsKvmBackend$9$2)args[0]);
        return null;
    }
}
