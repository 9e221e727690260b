/*
 * Lets the transaction advice run the L3-network lookup query by calling callBody on the Callable
 * passed in the run arguments.
 */
package org.fenlario.network.service.slb;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbGroupCascadeExtension$3$CallBodyClosure extends AroundClosure {
	public SlbGroupCascadeExtension$3$CallBodyClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		return SlbGroupCascadeExtension$3.callBody((SlbGroupCascadeExtension$3) args[0]);
	}
}
