/*
 * Around-closure that casts args[0] to the $6 callback and calls its success_aroundBody0, the body
 * that clears the sync entry and forwards success. It always returns null.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbGroupConfigManagerImpl$6$AjcClosure1 extends AroundClosure {
    public SlbGroupConfigManagerImpl$6$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbGroupConfigManagerImpl$6.success_aroundBody0((SlbGroupConfigManagerImpl$6) args[0]);
        return null;
    }
}
