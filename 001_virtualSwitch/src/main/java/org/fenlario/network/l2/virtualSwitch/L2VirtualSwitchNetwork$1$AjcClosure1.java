/*
 * Closure that carries the per-bonding deletion body through the async safe advice. Its run
 * unpacks the flow step, the bonding record, the While completion and the join point from its
 * captured state, then calls lambda$0_aroundBody0.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;

public class L2VirtualSwitchNetwork$1$AjcClosure1 extends AroundClosure {
	public L2VirtualSwitchNetwork$1$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		L2VirtualSwitchNetwork$1.lambda$0_aroundBody0((L2VirtualSwitchNetwork$1)state[0], (HostNetworkBondingVO)state[1], (WhileCompletion)state[2], (JoinPoint)state[3]);
		return null;
	}
}
