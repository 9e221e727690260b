/*
 * AspectJ around-closure for SlbVmConfigBase$5: run passes the completion from args[0] and the
 * ErrorCode in state[1] to fail_aroundBody6, the step directly beneath the AsyncBackup advice.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SlbVmConfigBase$5$AjcClosure7 extends AroundClosure {
public SlbVmConfigBase$5$AjcClosure7(Object[] args) {
super(args);
}

public Object run(Object[] args) {
Object[] state = this.state;
SlbVmConfigBase$5.fail_aroundBody6((SlbVmConfigBase$5)args[0], (ErrorCode)state[1]);
return null;
}
}
