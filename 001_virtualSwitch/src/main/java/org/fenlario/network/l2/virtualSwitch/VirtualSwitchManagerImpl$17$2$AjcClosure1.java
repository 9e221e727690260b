/*
 * AspectJ around closure that, when run, calls VirtualSwitchManagerImpl$17$2.done_aroundBody0 with
 * args[0] as the target and the ErrorCodeList from state slot 1, returning null.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class VirtualSwitchManagerImpl$17$2$AjcClosure1 extends AroundClosure {
	public VirtualSwitchManagerImpl$17$2$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		VirtualSwitchManagerImpl$17$2.done_aroundBody0((VirtualSwitchManagerImpl$17$2) args[0], (ErrorCodeList) state[1]);
		return null;
	}
}
