/*
 * Closure whose run calls successBody on the completion in args[0], the innermost step of the
 * success path.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;

public class VirtualSwitchManagerImpl$21$1$AjcClosure1 extends AroundClosure {

	public VirtualSwitchManagerImpl$21$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		VirtualSwitchManagerImpl$21$1.successBody((VirtualSwitchManagerImpl$21$1) args[0]);
		return null;
	}
}
