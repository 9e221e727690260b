/*
 * Lets the CompletionSingleCallAspect advice run
 * OvnControllerManagerImpl$1newSlbInstanceJob$1.fail_aroundBody4, which hands the error to the
 * job's failAndReply.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class OvnControllerManagerImpl$1newSlbInstanceJob$1$AjcClosure5 extends AroundClosure { 

	public OvnControllerManagerImpl$1newSlbInstanceJob$1$AjcClosure5(Object[] args) { 
		super(args); 
	}  

	public Object run(Object[] args) { 
		Object[] state = this.state;  
		// The error code comes from state slot 1 and the callback from run's args[0].
		OvnControllerManagerImpl$1newSlbInstanceJob$1.fail_aroundBody4((OvnControllerManagerImpl$1newSlbInstanceJob$1) args[0], (ErrorCode) state[1]); 
		return null; 
	} 
}
