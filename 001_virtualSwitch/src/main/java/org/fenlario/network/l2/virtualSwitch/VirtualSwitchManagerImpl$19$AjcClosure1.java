/*
 * AsyncBackupAspect's around advice runs this closure to execute VirtualSwitchManagerImpl$19's
 * handle body. The handler comes from the run arguments and the flow data comes from state.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class VirtualSwitchManagerImpl$19$AjcClosure1 extends AroundClosure { 

	public VirtualSwitchManagerImpl$19$AjcClosure1(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = this.state; 
		VirtualSwitchManagerImpl$19.handle_aroundBody0((VirtualSwitchManagerImpl$19) args[0], (Map) state[1]); 
		return null; 
	} 
}
