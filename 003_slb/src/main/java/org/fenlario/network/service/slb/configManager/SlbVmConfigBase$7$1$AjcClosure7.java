/*
 * AspectJ around-closure for SlbVmConfigBase$7$1: run passes the completion in args[0] and the
 * ErrorCode from state[1] to fail_aroundBody6, beneath the AsyncBackup advice.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SlbVmConfigBase$7$1$AjcClosure7 extends AroundClosure {
public SlbVmConfigBase$7$1$AjcClosure7(Object[] args) {
super(args);
}

public Object run(Object[] args) {
Object[] state = this.state;
SlbVmConfigBase$7$1.fail_aroundBody6((SlbVmConfigBase$7$1)args[0], (ErrorCode)state[1]);
return null;
}
}
