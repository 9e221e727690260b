/*
 * Lets an AspectJ around advice run the innermost success body: run takes the completion from
 * args[0] and calls success_aroundBody0, which calls done.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbGroupConfigManagerImpl$1$2$AjcClosure1 extends AroundClosure {
    public SlbGroupConfigManagerImpl$1$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SlbGroupConfigManagerImpl$1$2.success_aroundBody0((SlbGroupConfigManagerImpl$1$2) args[0]);
        return null;
    }
}
