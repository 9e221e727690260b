/*
 * Wraps the batch-finished callback's body as an AspectJ around-closure, passing the callback from
 * the run arguments and the error list held in state slot 1.
 */
package org.fenlario.network.service.slb;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SlbGroupCascadeExtension$2$AjcClosure1 extends AroundClosure {
	public SlbGroupCascadeExtension$2$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		SlbGroupCascadeExtension$2.done_aroundBody0((SlbGroupCascadeExtension$2) args[0],(ErrorCodeList)state[1]);
		return null;
	}
}
