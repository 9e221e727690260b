/*
 * Lets the outer AsyncBackupAspect advice reach OvnControllerManagerImpl$1.success_aroundBody2,
 * which then wraps the publish step in CompletionSingleCallAspect advice.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;

public class OvnControllerManagerImpl$1$AjcClosure3 extends AroundClosure { 

	public OvnControllerManagerImpl$1$AjcClosure3(Object[] args) { 
		super(args); 
	}  

	public Object run(Object[] args) { 
		Object[] state = this.state;  
		// Returns null because the wrapped success step is void.
		OvnControllerManagerImpl$1.success_aroundBody2((OvnControllerManagerImpl$1) args[0], (OvnControllerVmInstanceInventory) state[1]); 
		return null; 
	} 
}
