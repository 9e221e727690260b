/*
 * AspectJ around-closure for SlbVmConfigBase$8: run calls success_aroundBody0 on the instance cast
 * from args[0].
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbVmConfigBase$8$AjcClosure1 extends AroundClosure {
public SlbVmConfigBase$8$AjcClosure1(Object[] args) {
super(args);
}

public Object run(Object[] args) {
Object[] state = this.state;
SlbVmConfigBase$8.success_aroundBody0((SlbVmConfigBase$8)args[0]);
return null;
}
}
