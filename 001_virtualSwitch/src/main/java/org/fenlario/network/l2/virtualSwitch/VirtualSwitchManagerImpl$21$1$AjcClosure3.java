/*
 * Closure whose run calls successCallBody on the completion in args[0], the step inside the
 * async-backup advice.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;

public class VirtualSwitchManagerImpl$21$1$AjcClosure3 extends AroundClosure {

	public VirtualSwitchManagerImpl$21$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		VirtualSwitchManagerImpl$21$1.successCallBody((VirtualSwitchManagerImpl$21$1) args[0]);
		return null;
	}
}
