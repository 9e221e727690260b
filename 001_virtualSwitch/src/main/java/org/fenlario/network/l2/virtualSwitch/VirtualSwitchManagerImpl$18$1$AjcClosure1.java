/*
 * AsyncBackupAspect's around advice runs this closure to execute the reply body of
 * VirtualSwitchManagerImpl$18$1. The callback comes from the run arguments and the reply comes
 * from stored state.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VirtualSwitchManagerImpl$18$1$AjcClosure1 extends AroundClosure { 

	public VirtualSwitchManagerImpl$18$1$AjcClosure1(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = this.state; 
		VirtualSwitchManagerImpl$18$1.run_aroundBody0((VirtualSwitchManagerImpl$18$1) args[0], (MessageReply) state[1]); 
		return null; 
	} 
}
