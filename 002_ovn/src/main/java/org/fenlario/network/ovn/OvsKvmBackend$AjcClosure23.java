/*
 * Lets around advice on afterMigrateVm proceed: run calls afterMigrateVm_aroundBody22 with the
 * backend, VmInstanceInventory, string, NoErrorCompletion and JoinPoint taken from state slots 0
 * to 4 in that order.
 */
package org.fenlario.network.ovn;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.vm.VmInstanceInventory;

public class OvsKvmBackend$AjcClosure23 extends AroundClosure {

    public OvsKvmBackend$AjcClosure23(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OvsKvmBackend.afterMigrateVm_aroundBody22((OvsKvmBackend)state[0], (VmInstanceInventory)state[1], (String)state[2], (NoErrorCompletion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
