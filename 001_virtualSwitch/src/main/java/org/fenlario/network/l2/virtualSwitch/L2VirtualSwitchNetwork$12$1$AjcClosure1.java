/*
 * Closure handed to the async backup advice for a reply callback. Its run passes the callback from
 * args and the reply from its captured state to run_aroundBody0, then returns null.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class L2VirtualSwitchNetwork$12$1$AjcClosure1 extends AroundClosure {
	public L2VirtualSwitchNetwork$12$1$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		L2VirtualSwitchNetwork$12$1.run_aroundBody0((L2VirtualSwitchNetwork$12$1)args[0], (MessageReply)state[1]);
		return null;
	}
}
