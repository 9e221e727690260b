/*
 * Adapts the deletion-reply callback's body to the AspectJ around-closure form, so the advice can
 * later invoke run_aroundBody0 with the callback and the reply.
 */
package org.fenlario.network.service.slb;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class SlbGroupCascadeExtension$1$AjcClosure1 extends AroundClosure {
	public SlbGroupCascadeExtension$1$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		SlbGroupCascadeExtension$1.run_aroundBody0((SlbGroupCascadeExtension$1) args[0],(MessageReply)state[1]);
		return null;
	}
}
