/*
 * AspectJ around-closure for SlbVmConfigBase$6: run hands the completion in args[0] and the
 * ErrorCodeList stored at state[1] to done_aroundBody0.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SlbVmConfigBase$6$AjcClosure1 extends AroundClosure {
public SlbVmConfigBase$6$AjcClosure1(Object[] args) {
super(args);
}

public Object run(Object[] args) {
Object[] state = this.state;
SlbVmConfigBase$6.done_aroundBody0((SlbVmConfigBase$6)args[0], (ErrorCodeList)state[1]);
return null;
}
}
