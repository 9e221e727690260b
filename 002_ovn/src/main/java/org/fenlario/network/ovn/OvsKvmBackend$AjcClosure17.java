/*
 * Lets around advice on releaseResourceOnDetachingNic proceed: run reads the backend,
 * VmInstanceSpec, VmNicInventory, NoErrorCompletion and JoinPoint from state slots 0 to 4 and
 * calls releaseResourceOnDetachingNic_aroundBody16; slot order must match these casts.
 */
package org.fenlario.network.ovn;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmNicInventory;

public class OvsKvmBackend$AjcClosure17 extends AroundClosure {

    public OvsKvmBackend$AjcClosure17(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OvsKvmBackend.releaseResourceOnDetachingNic_aroundBody16((OvsKvmBackend)state[0], (VmInstanceSpec)state[1], (VmNicInventory)state[2], (NoErrorCompletion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
