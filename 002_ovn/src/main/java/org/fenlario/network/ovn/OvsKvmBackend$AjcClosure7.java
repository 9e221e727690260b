/*
 * Lets around advice on stopService proceed: run calls stopService_aroundBody6 with the backend,
 * string, VSwitchOvsConfigStruct, NoErrorCompletion and JoinPoint read from state slots 0 to 4 in
 * that order.
 */
package org.fenlario.network.ovn;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;

public class OvsKvmBackend$AjcClosure7 extends AroundClosure {

    public OvsKvmBackend$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OvsKvmBackend.stopService_aroundBody6((OvsKvmBackend)state[0], (String)state[1], (VSwitchOvsConfigStruct)state[2], (NoErrorCompletion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
