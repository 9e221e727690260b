/*
 * Closure given to the async-backup aspect in the task's run(); its run calls run_aroundBody2,
 * which adds the log-safe aspect layer around the refresh.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SlbVmConfigBase$1$AjcClosure3 extends AroundClosure {
	public SlbVmConfigBase$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		SlbVmConfigBase$1.run_aroundBody2((SlbVmConfigBase$1) args[0],
				(SyncTaskChain) state[1]);
		return null;
	}
}
