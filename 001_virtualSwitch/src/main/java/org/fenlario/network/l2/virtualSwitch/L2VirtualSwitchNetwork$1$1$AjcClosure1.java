/*
 * Closure handed to the async backup advice. Its run passes the callback object and the captured
 * reply to run_aroundBody0, then returns null because that body is void.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class L2VirtualSwitchNetwork$1$1$AjcClosure1 extends AroundClosure {
	public L2VirtualSwitchNetwork$1$1$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		L2VirtualSwitchNetwork$1$1.run_aroundBody0((L2VirtualSwitchNetwork$1$1)args[0], (MessageReply)state[1]);
		return null;
	}
}
