/*
 * Lets around advice run OvnControllerManagerImpl$2$1.success_aroundBody0; the success step takes
 * no value, so only the target from args[0] is passed.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;

public class OvnControllerManagerImpl$2$1$AjcClosure1 extends AroundClosure { 

	public OvnControllerManagerImpl$2$1$AjcClosure1(Object[] args) { 
		super(args); 
	}  

	public Object run(Object[] args) { 
		Object[] state = this.state;  
		OvnControllerManagerImpl$2$1.success_aroundBody0((OvnControllerManagerImpl$2$1) args[0]); 
		return null; 
	} 
}
