/*
 * AsyncSafeAspect's around advice runs this closure to perform lambda$0's body. It unpacks this,
 * the ReturnIpMsg, the WhileCompletion and the JoinPoint from state, in the same order lambda$0
 * packed them.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.network.l3.ReturnIpMsg;

public class VirtualSwitchManagerImpl$17$AjcClosure1 extends AroundClosure { 

	public VirtualSwitchManagerImpl$17$AjcClosure1(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = this.state; 
		VirtualSwitchManagerImpl$17.lambda$0_aroundBody0((VirtualSwitchManagerImpl$17) state[0], (ReturnIpMsg) state[1], (WhileCompletion) state[2], (JoinPoint) state[3]); 
		return null; 
	} 
}
