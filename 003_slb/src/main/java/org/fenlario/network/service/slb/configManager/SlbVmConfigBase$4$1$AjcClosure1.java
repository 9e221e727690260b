/*
 * Innermost closure of the callback's success path; run casts args[0] to the callback and calls
 * success_aroundBody0.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbVmConfigBase$4$1$AjcClosure1 extends AroundClosure {
    public SlbVmConfigBase$4$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbVmConfigBase$4$1.success_aroundBody0((SlbVmConfigBase$4$1) args[0]);
        return null;
    }
}
