/*
 * Lets around advice on releaseResourceOnAttachingNic proceed: run reads the backend,
 * VmInstanceSpec, L3NetworkInventory, NoErrorCompletion and JoinPoint from state slots 0 to 4 and
 * calls releaseResourceOnAttachingNic_aroundBody14; slot order must match these casts.
 */
package org.fenlario.network.ovn;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.network.l3.L3NetworkInventory;
import org.fenlario.header.vm.VmInstanceSpec;

public class OvsKvmBackend$AjcClosure15 extends AroundClosure {

    public OvsKvmBackend$AjcClosure15(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OvsKvmBackend.releaseResourceOnAttachingNic_aroundBody14((OvsKvmBackend)state[0], (VmInstanceSpec)state[1], (L3NetworkInventory)state[2], (NoErrorCompletion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
