/*
 * Closure that an around advice calls to resume SlbGroupBase$12$1.success_aroundBody0 with the
 * callback taken from args[0].
 */
package org.fenlario.network.service.slb;

import org.aspectj.runtime.internal.AroundClosure;

public
class SlbGroupBase$12$1$AjcClosure1 extends AroundClosure {

    public SlbGroupBase$12$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        SlbGroupBase$12$1.success_aroundBody0((SlbGroupBase$12$1)args[0]);
        return null;
    }
}
