/*
 * Closure whose run casts args[0] to SlbVmConfigBase$5, calls its static success_aroundBody0, and
 * returns null.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbVmConfigBase$5$AjcClosure1 extends AroundClosure {
    public SlbVmConfigBase$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbVmConfigBase$5.success_aroundBody0((SlbVmConfigBase$5) args[0]);
        return null;
    }
}
