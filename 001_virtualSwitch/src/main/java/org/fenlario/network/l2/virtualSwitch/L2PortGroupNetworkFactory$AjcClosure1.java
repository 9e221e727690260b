/*
 * Packs a pending createL2Network call so an AspectJ around advice can proceed with it: the
 * constructor stores the arguments and run unpacks them into the real method body.
 */
package org.fenlario.network.l2.virtualSwitch;

public class L2PortGroupNetworkFactory$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public L2PortGroupNetworkFactory$AjcClosure1(Object[] args){super(args);}
    @Override
	public Object run(Object[] args) {
    			Object[] state = super.state; 
    			        // Slots 0 to 4 must hold the factory, VO, message, completion and join
    			        // point in this order, or the casts fail.
    			        L2PortGroupNetworkFactory.createL2Network_aroundBody0((org.fenlario.network.l2.virtualSwitch.L2PortGroupNetworkFactory)       state[0],         
    			(org.fenlario.header.network.l2.L2NetworkVO)         state[1],         
    			(org.fenlario.header.network.l2.APICreateL2NetworkMsg)         state[2],         
    			(org.fenlario.header.core.ReturnValueCompletion)         state[3],         
    			(org.aspectj.lang.JoinPoint)         state[4]);
    			        // The call's outcome is not passed back; run always yields null.
    			        return null;
    }
}
