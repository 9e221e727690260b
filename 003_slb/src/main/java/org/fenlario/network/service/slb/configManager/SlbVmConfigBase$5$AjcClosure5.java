/*
 * AspectJ around-closure for SlbVmConfigBase$5: run passes the completion from args[0] and the
 * ErrorCode held in state[1] to fail_aroundBody4, the innermost failure body.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SlbVmConfigBase$5$AjcClosure5 extends AroundClosure {
public SlbVmConfigBase$5$AjcClosure5(Object[] args) {
super(args);
}

public Object run(Object[] args) {
Object[] state = this.state;
SlbVmConfigBase$5.fail_aroundBody4((SlbVmConfigBase$5)args[0], (ErrorCode)state[1]);
return null;
}
}
