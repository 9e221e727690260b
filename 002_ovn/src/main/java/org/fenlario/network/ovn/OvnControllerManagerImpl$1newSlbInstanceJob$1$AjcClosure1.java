/*
 * Lets the CompletionSingleCallAspect advice run
 * OvnControllerManagerImpl$1newSlbInstanceJob$1.success_aroundBody0, which reloads the controller
 * VM row and completes the job with its inventory.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.appliancevm.ApplianceVmInventory;

public class OvnControllerManagerImpl$1newSlbInstanceJob$1$AjcClosure1 extends AroundClosure { 

	public OvnControllerManagerImpl$1newSlbInstanceJob$1$AjcClosure1(Object[] args) { 
		super(args); 
	}  

	public Object run(Object[] args) { 
		Object[] state = this.state;  
		// The appliance VM inventory comes from state slot 1 and the callback object from run's
		// args[0].
		OvnControllerManagerImpl$1newSlbInstanceJob$1.success_aroundBody0((OvnControllerManagerImpl$1newSlbInstanceJob$1) args[0], (ApplianceVmInventory) state[1]); 
		return null; 
	} 
}
