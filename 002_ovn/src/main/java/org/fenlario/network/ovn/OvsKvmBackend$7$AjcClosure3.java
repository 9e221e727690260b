/*
 * Closure the async-backup advice around success runs; it calls success_aroundBody2, which adds
 * the single-call guard before the real body.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;

public class OvsKvmBackend$7$AjcClosure3 extends AroundClosure {
    public OvsKvmBackend$7$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        OvsKvmBackend$7.success_aroundBody2((OvsKvmBackend$7) args[0]);
        return null;
    }
}
