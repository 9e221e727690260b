/*
 * Closure given to the log-safe aspect; its run calls run_aroundBody0 with the task from args[0]
 * and the SyncTaskChain stored at state[1], which starts the keepalived refresh.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SlbVmConfigBase$10$AjcClosure1 extends AroundClosure {
	public SlbVmConfigBase$10$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		SlbVmConfigBase$10.run_aroundBody0((SlbVmConfigBase$10) args[0],
				(SyncTaskChain) state[1]);
		return null;
	}
}
