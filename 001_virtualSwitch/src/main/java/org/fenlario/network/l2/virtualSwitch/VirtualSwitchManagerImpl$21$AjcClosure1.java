/*
 * Closure whose run calls runBody with the task from args[0] and the chain from state[1], the
 * innermost step of run.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VirtualSwitchManagerImpl$21$AjcClosure1 extends AroundClosure {

	public VirtualSwitchManagerImpl$21$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		VirtualSwitchManagerImpl$21.runBody((VirtualSwitchManagerImpl$21) args[0],(SyncTaskChain)state[1]);
		return null;
	}
}
