/*
 * Closure handed to the async backup advice for the flow error handler. Its run passes the
 * handler, the captured error code and the flow data map to handle_aroundBody0, then returns null.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class L2VirtualSwitchNetwork$11$AjcClosure1 extends AroundClosure {
	public L2VirtualSwitchNetwork$11$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		L2VirtualSwitchNetwork$11.handle_aroundBody0((L2VirtualSwitchNetwork$11)args[0], (ErrorCode)state[1], (Map)state[2]);
		return null;
	}
}
