/*
 * Closure whose run calls runLogSafeBody with the task from args[0] and the chain from state[1].
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VirtualSwitchManagerImpl$21$AjcClosure3 extends AroundClosure {

	public VirtualSwitchManagerImpl$21$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		VirtualSwitchManagerImpl$21.runLogSafeBody((VirtualSwitchManagerImpl$21) args[0],(SyncTaskChain)state[1]);
		return null;
	}
}
