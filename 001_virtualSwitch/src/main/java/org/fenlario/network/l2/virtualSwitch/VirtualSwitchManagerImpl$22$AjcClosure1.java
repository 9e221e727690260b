/*
 * Closure whose run calls runBody with the callback from args[0] and the bus reply from state[1].
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VirtualSwitchManagerImpl$22$AjcClosure1 extends AroundClosure {

	public VirtualSwitchManagerImpl$22$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		VirtualSwitchManagerImpl$22.runBody((VirtualSwitchManagerImpl$22) args[0],(MessageReply)state[1]);
		return null;
	}
}
