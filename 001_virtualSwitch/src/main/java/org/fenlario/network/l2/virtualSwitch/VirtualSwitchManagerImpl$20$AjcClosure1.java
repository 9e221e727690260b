/*
 * Closure for the error handler's around advice: run takes the handler from args[0], the error and
 * data from state, and calls handleBody.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VirtualSwitchManagerImpl$20$AjcClosure1 extends AroundClosure {

	public VirtualSwitchManagerImpl$20$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		VirtualSwitchManagerImpl$20.handleBody((VirtualSwitchManagerImpl$20) args[0],(ErrorCode)state[1],(Map)state[2]);
		return null;
	}
}
