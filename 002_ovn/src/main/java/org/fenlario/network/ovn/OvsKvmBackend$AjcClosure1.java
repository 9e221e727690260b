/*
 * Lets around advice on installPackages proceed: run calls installPackages_aroundBody0 with the
 * backend, string, VSwitchOvsConfigStruct, Completion and JoinPoint read from state slots 0 to 4
 * in that order.
 */
package org.fenlario.network.ovn;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class OvsKvmBackend$AjcClosure1 extends AroundClosure {

    public OvsKvmBackend$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OvsKvmBackend.installPackages_aroundBody0((OvsKvmBackend)state[0], (String)state[1], (VSwitchOvsConfigStruct)state[2], (Completion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
