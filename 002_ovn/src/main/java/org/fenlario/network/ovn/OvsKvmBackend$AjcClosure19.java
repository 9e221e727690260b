/*
 * Lets around advice on preMigrateVm proceed: run calls preMigrateVm_aroundBody18 with the
 * backend, VmInstanceInventory, string, Completion and JoinPoint taken from state slots 0 to 4 in
 * that order.
 */
package org.fenlario.network.ovn;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.VmInstanceInventory;

public class OvsKvmBackend$AjcClosure19 extends AroundClosure {

    public OvsKvmBackend$AjcClosure19(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OvsKvmBackend.preMigrateVm_aroundBody18((OvsKvmBackend)state[0], (VmInstanceInventory)state[1], (String)state[2], (Completion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
