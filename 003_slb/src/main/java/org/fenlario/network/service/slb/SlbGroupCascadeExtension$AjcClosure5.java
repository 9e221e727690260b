/*
 * Unpacks the state array built by handleDeletion, ordered extension, action, completion, join
 * point, and invokes handleDeletion_aroundBody4 when the async-safe advice proceeds with the body.
 */
package org.fenlario.network.service.slb;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.core.Completion;

public class SlbGroupCascadeExtension$AjcClosure5 extends AroundClosure {
	public SlbGroupCascadeExtension$AjcClosure5(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		SlbGroupCascadeExtension.handleDeletion_aroundBody4((SlbGroupCascadeExtension) state[0],(CascadeAction)state[1],(Completion)state[2],(JoinPoint) state[3]);
		return null;
	}
}
