/*
 * Lets an AspectJ around advice proceed into OvnController.syncL2Network_aroundBody8, casting the
 * state entries to controller, list, completion and join point; run returns null.
 */
package org.fenlario.network.ovn;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OvnController$AjcClosure9 extends AroundClosure {
    public OvnController$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        OvnController.syncL2Network_aroundBody8((org.fenlario.network.ovn.OvnController) state[0], ((java.util.List) state[1]), ((org.fenlario.header.core.Completion) state[2]), ((JoinPoint) state[3]));
        return null;
    }
}
