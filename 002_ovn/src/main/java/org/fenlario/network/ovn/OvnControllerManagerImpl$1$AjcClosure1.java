/*
 * Lets the AspectJ around advice run OvnControllerManagerImpl$1.success_aroundBody0, the innermost
 * success step that stores the inventory on the event and publishes it.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;

public class OvnControllerManagerImpl$1$AjcClosure1 extends AroundClosure { 

	public OvnControllerManagerImpl$1$AjcClosure1(Object[] args) { 
		super(args); 
	}  

	public Object run(Object[] args) { 
		Object[] state = this.state;  
		// The target comes from run's args[0] and the inventory from state slot 1.
		OvnControllerManagerImpl$1.success_aroundBody0((OvnControllerManagerImpl$1) args[0], (OvnControllerVmInstanceInventory) state[1]); 
		return null; 
	} 
}
