/*
 * An around-closure whose run casts args[0] to SlbVmConfigBase$3$1 and calls its static
 * success_aroundBody2, returning null.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbVmConfigBase$3$1$AjcClosure3 extends AroundClosure {
    public SlbVmConfigBase$3$1$AjcClosure3(Object[] array) {
        super(array);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbVmConfigBase$3$1.success_aroundBody2((SlbVmConfigBase$3$1) args[0]);
        return null;
    }
}
