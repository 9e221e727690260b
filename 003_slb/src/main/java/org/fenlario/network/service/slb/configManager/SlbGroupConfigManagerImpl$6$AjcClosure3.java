/*
 * Around-closure used by $6.success(). It passes args[0] to success_aroundBody2, which adds the
 * single-call layer before the real success body. It returns null.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbGroupConfigManagerImpl$6$AjcClosure3 extends AroundClosure {
    public SlbGroupConfigManagerImpl$6$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbGroupConfigManagerImpl$6.success_aroundBody2((SlbGroupConfigManagerImpl$6) args[0]);
        return null;
    }
}
