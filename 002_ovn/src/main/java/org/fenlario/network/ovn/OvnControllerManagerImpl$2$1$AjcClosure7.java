/*
 * Lets around advice run OvnControllerManagerImpl$2$1.fail_aroundBody6 with the target from
 * args[0] and the error code from state slot 1.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class OvnControllerManagerImpl$2$1$AjcClosure7 extends AroundClosure { 

	public OvnControllerManagerImpl$2$1$AjcClosure7(Object[] args) { 
		super(args); 
	}  

	public Object run(Object[] args) { 
		Object[] state = this.state;  
		OvnControllerManagerImpl$2$1.fail_aroundBody6((OvnControllerManagerImpl$2$1) args[0], (ErrorCode) state[1]); 
		return null; 
	} 
}
