/*
 * Lets an AspectJ around advice proceed into OvnController.postInitSdnController_aroundBody4,
 * unpacking the controller, the SdnControllerVO, the completion and the join point from its state
 * array in that order.
 */
package org.fenlario.network.ovn;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OvnController$AjcClosure5 extends AroundClosure {
    public OvnController$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        OvnController.postInitSdnController_aroundBody4((org.fenlario.network.ovn.OvnController) state[0], ((org.fenlario.sdnController.header.SdnControllerVO) state[1]), ((org.fenlario.header.core.Completion) state[2]), ((JoinPoint) state[3]));
        return null;
    }
}
