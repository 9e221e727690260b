/*
 * AspectJ around closure for OvsKvmBackend.addOvsPort. It keeps the call's arguments in its state
 * array and, when the advice proceeds, runs the method body addOvsPort_aroundBody8 with them.
 */
package org.fenlario.network.ovn;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class OvsKvmBackend$AjcClosure9 extends AroundClosure {

    public OvsKvmBackend$AjcClosure9(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State order: backend, host uuid, vSwitch type, sync, noStatusCheck, nics, Completion, join point.
        OvsKvmBackend.addOvsPort_aroundBody8((OvsKvmBackend)state[0], (String)state[1], (String)state[2], (Boolean)state[3], (Boolean)state[4], (List)state[5], (Completion)state[6], (JoinPoint)state[7]);
        // The body returns nothing, so proceeding yields null.
        return null;
    }
}
