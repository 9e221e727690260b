/*
 * Closure given to the async-backup aspect in fail(); its run calls fail_aroundBody6 with the
 * callback from args[0] and the error code stored at state[1].
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SlbVmConfigBase$10$1$AjcClosure7 extends AroundClosure {
	public SlbVmConfigBase$10$1$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		SlbVmConfigBase$10$1.fail_aroundBody6((SlbVmConfigBase$10$1) args[0],
				(ErrorCode) state[1]);
		return null;
	}
}
