/*
 * Lets the outer AsyncBackupAspect advice reach success_aroundBody2 of the job's callback, which
 * adds the CompletionSingleCallAspect layer before the reload step runs.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.appliancevm.ApplianceVmInventory;

public class OvnControllerManagerImpl$1newSlbInstanceJob$1$AjcClosure3 extends AroundClosure { 

	public OvnControllerManagerImpl$1newSlbInstanceJob$1$AjcClosure3(Object[] args) { 
		super(args); 
	}  

	public Object run(Object[] args) { 
		Object[] state = this.state;  
		// Returns null because the wrapped success step is void.
		OvnControllerManagerImpl$1newSlbInstanceJob$1.success_aroundBody2((OvnControllerManagerImpl$1newSlbInstanceJob$1) args[0], (ApplianceVmInventory) state[1]); 
		return null; 
	} 
}
