/*
 * Closure handed to the async backup advice for the flow done handler. Its run passes the handler
 * and the captured flow data map to handle_aroundBody0.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class L2VirtualSwitchNetwork$10$AjcClosure1 extends AroundClosure {
	public L2VirtualSwitchNetwork$10$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		L2VirtualSwitchNetwork$10.handle_aroundBody0((L2VirtualSwitchNetwork$10)args[0], (Map)state[1]);
		return null;
	}
}
