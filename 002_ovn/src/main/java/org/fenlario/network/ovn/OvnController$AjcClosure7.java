/*
 * Lets an AspectJ around advice proceed into OvnController.preCreateVxlanNetwork_aroundBody6;
 * state holds the controller, the VXLAN network inventory, a list, the completion and the join
 * point, and run casts them in that fixed order, returning null.
 */
package org.fenlario.network.ovn;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OvnController$AjcClosure7 extends AroundClosure {
    public OvnController$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        OvnController.preCreateVxlanNetwork_aroundBody6((org.fenlario.network.ovn.OvnController) state[0], ((org.fenlario.network.l2.vxlan.vxlanNetwork.L2VxlanNetworkInventory) state[1]), ((java.util.List) state[2]), ((org.fenlario.header.core.Completion) state[3]), ((JoinPoint) state[4]));
        return null;
    }
}
