/*
 * Lets around advice on instantiateResourceOnAttachingNic proceed: run casts state slots 0 to 4 to
 * backend, VmInstanceSpec, L3NetworkInventory, Completion and JoinPoint and calls
 * instantiateResourceOnAttachingNic_aroundBody12; a slot of the wrong type throws
 * ClassCastException.
 */
package org.fenlario.network.ovn;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.network.l3.L3NetworkInventory;
import org.fenlario.header.vm.VmInstanceSpec;

public class OvsKvmBackend$AjcClosure13 extends AroundClosure {

    public OvsKvmBackend$AjcClosure13(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OvsKvmBackend.instantiateResourceOnAttachingNic_aroundBody12((OvsKvmBackend)state[0], (VmInstanceSpec)state[1], (L3NetworkInventory)state[2], (Completion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
