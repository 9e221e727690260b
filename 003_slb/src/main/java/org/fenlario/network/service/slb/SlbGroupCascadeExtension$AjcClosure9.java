/*
 * Unpacks the six-slot state array built by deleteSlbGroup, ordered extension, action, error list,
 * group, loop completion, join point, and calls deleteSlbGroup_aroundBody8 when the async-safe
 * advice proceeds with the body.
 */
package org.fenlario.network.service.slb;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SlbGroupCascadeExtension$AjcClosure9 extends AroundClosure {
	public SlbGroupCascadeExtension$AjcClosure9(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		SlbGroupCascadeExtension.deleteSlbGroup_aroundBody8((SlbGroupCascadeExtension) state[0],(CascadeAction)state[1],(ErrorCodeList)state[2],(SlbGroupInventory)state[3],(WhileCompletion)state[4],(JoinPoint) state[5]);
		return null;
	}
}
