/*
 * An around-closure whose run casts args[0] to SlbVmConfigBase$3$1 and calls its static
 * success_aroundBody0, returning null.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbVmConfigBase$3$1$AjcClosure1 extends AroundClosure {
    public SlbVmConfigBase$3$1$AjcClosure1(Object[] array) {
        super(array);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbVmConfigBase$3$1.success_aroundBody0((SlbVmConfigBase$3$1) args[0]);
        return null;
    }
}
