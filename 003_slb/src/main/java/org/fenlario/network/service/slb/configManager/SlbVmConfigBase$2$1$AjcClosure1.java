/*
 * An around-closure whose run casts args[0] to SlbVmConfigBase$2$1 and calls success_aroundBody0,
 * the body that reports success and advances the chain.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbVmConfigBase$2$1$AjcClosure1 extends AroundClosure {
    public SlbVmConfigBase$2$1$AjcClosure1(Object[] array) {
        super(array);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbVmConfigBase$2$1.success_aroundBody0((SlbVmConfigBase$2$1) args[0]);
        return null;
    }
}
