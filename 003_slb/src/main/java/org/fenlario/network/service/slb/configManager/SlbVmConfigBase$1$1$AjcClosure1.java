/*
 * Closure whose run calls success_aroundBody0 on the callback in args[0], the final success step
 * beneath the single-call aspect.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbVmConfigBase$1$1$AjcClosure1 extends AroundClosure {
	public SlbVmConfigBase$1$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		SlbVmConfigBase$1$1.success_aroundBody0((SlbVmConfigBase$1$1) args[0]);
		return null;
	}
}
