/*
 * Closure given to the single-call aspect on failure; its run calls fail_aroundBody4 with the
 * callback from args[0] and the error code stored at state[1].
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SlbVmConfigBase$1$1$AjcClosure5 extends AroundClosure {
	public SlbVmConfigBase$1$1$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		SlbVmConfigBase$1$1.fail_aroundBody4((SlbVmConfigBase$1$1) args[0],
				(ErrorCode) state[1]);
		return null;
	}
}
