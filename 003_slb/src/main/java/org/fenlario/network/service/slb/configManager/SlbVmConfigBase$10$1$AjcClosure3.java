/*
 * Closure given to the async-backup aspect in success(); its run calls success_aroundBody2, which
 * adds the single-call aspect layer.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbVmConfigBase$10$1$AjcClosure3 extends AroundClosure {
	public SlbVmConfigBase$10$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		SlbVmConfigBase$10$1.success_aroundBody2((SlbVmConfigBase$10$1) args[0]);
		return null;
	}
}
