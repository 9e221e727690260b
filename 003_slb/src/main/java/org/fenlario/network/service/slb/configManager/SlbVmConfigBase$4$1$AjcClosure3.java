/*
 * Closure that success() passes to AsyncBackupAspect; run calls success_aroundBody2, which adds
 * the CompletionSingleCallAspect layer.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbVmConfigBase$4$1$AjcClosure3 extends AroundClosure {
    public SlbVmConfigBase$4$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbVmConfigBase$4$1.success_aroundBody2((SlbVmConfigBase$4$1) args[0]);
        return null;
    }
}
