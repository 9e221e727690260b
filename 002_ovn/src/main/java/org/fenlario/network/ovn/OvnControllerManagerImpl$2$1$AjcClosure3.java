/*
 * Lets around advice run OvnControllerManagerImpl$2$1.success_aroundBody2, passing only the target
 * from args[0] and returning null.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;

public class OvnControllerManagerImpl$2$1$AjcClosure3 extends AroundClosure { 

	public OvnControllerManagerImpl$2$1$AjcClosure3(Object[] args) { 
		super(args); 
	}  

	public Object run(Object[] args) { 
		Object[] state = this.state;  
		OvnControllerManagerImpl$2$1.success_aroundBody2((OvnControllerManagerImpl$2$1) args[0]); 
		return null; 
	} 
}
