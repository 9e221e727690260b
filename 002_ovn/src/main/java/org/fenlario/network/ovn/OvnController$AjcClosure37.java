/*
 * Lets an AspectJ around advice proceed into OvnController.removeVmNics_aroundBody36, unpacking
 * the target controller, NIC list, completion and join point from its state array.
 */
package org.fenlario.network.ovn;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OvnController$AjcClosure37 extends AroundClosure {
    public OvnController$AjcClosure37(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        OvnController.removeVmNics_aroundBody36((org.fenlario.network.ovn.OvnController) state[0], ((java.util.List) state[1]), ((org.fenlario.header.core.Completion) state[2]), ((JoinPoint) state[3]));
        return null;
    }
}
