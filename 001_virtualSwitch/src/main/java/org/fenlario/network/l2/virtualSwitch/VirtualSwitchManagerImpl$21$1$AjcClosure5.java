/*
 * Closure whose run calls failBody with the completion from args[0] and the error from state[1].
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VirtualSwitchManagerImpl$21$1$AjcClosure5 extends AroundClosure {

	public VirtualSwitchManagerImpl$21$1$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		VirtualSwitchManagerImpl$21$1.failBody((VirtualSwitchManagerImpl$21$1) args[0],(ErrorCode)state[1]);
		return null;
	}
}
