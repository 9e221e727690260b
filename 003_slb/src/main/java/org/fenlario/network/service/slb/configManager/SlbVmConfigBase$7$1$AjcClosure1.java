/*
 * AspectJ around-closure for SlbVmConfigBase$7$1: run resumes the innermost success body,
 * success_aroundBody0, on the completion in args[0].
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbVmConfigBase$7$1$AjcClosure1 extends AroundClosure {
public SlbVmConfigBase$7$1$AjcClosure1(Object[] args) {
super(args);
}

public Object run(Object[] args) {
Object[] state = this.state;
SlbVmConfigBase$7$1.success_aroundBody0((SlbVmConfigBase$7$1)args[0]);
return null;
}
}
