/*
 * Closure for the innermost success layer: it takes the completion from args[0] and calls
 * success_aroundBody0, which reports done to the loop.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbGroupConfigManagerImpl$2$2$AjcClosure1 extends AroundClosure {
    public SlbGroupConfigManagerImpl$2$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbGroupConfigManagerImpl$2$2.success_aroundBody0((SlbGroupConfigManagerImpl$2$2) args[0]);
        return null;
    }
}
