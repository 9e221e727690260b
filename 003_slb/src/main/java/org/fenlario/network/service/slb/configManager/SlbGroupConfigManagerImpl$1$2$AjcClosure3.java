/*
 * Lets an AspectJ around advice run the middle success layer: run takes the completion from
 * args[0] and calls success_aroundBody2.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbGroupConfigManagerImpl$1$2$AjcClosure3 extends AroundClosure {
    public SlbGroupConfigManagerImpl$1$2$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SlbGroupConfigManagerImpl$1$2.success_aroundBody2((SlbGroupConfigManagerImpl$1$2) args[0]);
        return null;
    }
}
