/*
 * Unpacks the state array built by handleDeletionCheck, ordered extension, action, completion,
 * join point, and invokes handleDeletionCheck_aroundBody6 when the async-safe advice proceeds with
 * the body.
 */
package org.fenlario.network.service.slb;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.core.Completion;

public class SlbGroupCascadeExtension$AjcClosure7 extends AroundClosure {
	public SlbGroupCascadeExtension$AjcClosure7(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		SlbGroupCascadeExtension.handleDeletionCheck_aroundBody6((SlbGroupCascadeExtension) state[0],(CascadeAction)state[1],(Completion)state[2],(JoinPoint) state[3]);
		return null;
	}
}
