/*
 * Lets around advice on delOvsPort proceed by calling delOvsPort_aroundBody10 with state slots 0
 * to 5: the backend, two strings, a list, a Completion and a JoinPoint; a mismatched slot throws
 * ClassCastException.
 */
package org.fenlario.network.ovn;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class OvsKvmBackend$AjcClosure11 extends AroundClosure {

    public OvsKvmBackend$AjcClosure11(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OvsKvmBackend.delOvsPort_aroundBody10((OvsKvmBackend)state[0], (String)state[1], (String)state[2], (List)state[3], (Completion)state[4], (JoinPoint)state[5]);
        return null;
    }
}
