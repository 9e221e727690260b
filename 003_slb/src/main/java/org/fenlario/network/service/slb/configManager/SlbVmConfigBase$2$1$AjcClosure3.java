/*
 * An around-closure handed to the async-backup advice. Its run calls success_aroundBody2, which
 * adds the single-call guard before the plain success body.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbVmConfigBase$2$1$AjcClosure3 extends AroundClosure {
    public SlbVmConfigBase$2$1$AjcClosure3(Object[] array) {
        super(array);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbVmConfigBase$2$1.success_aroundBody2((SlbVmConfigBase$2$1) args[0]);
        return null;
    }
}
