/*
 * Closure for the outer success layer: it takes the completion from args[0] and calls
 * success_aroundBody2, which applies the single-call guard.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbGroupConfigManagerImpl$2$2$AjcClosure3 extends AroundClosure {
    public SlbGroupConfigManagerImpl$2$2$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbGroupConfigManagerImpl$2$2.success_aroundBody2((SlbGroupConfigManagerImpl$2$2) args[0]);
        return null;
    }
}
