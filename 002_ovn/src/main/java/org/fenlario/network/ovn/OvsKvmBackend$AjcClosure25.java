/*
 * Lets around advice on failedToMigrateVm proceed: run casts state slots 0 to 5 to backend,
 * VmInstanceInventory, string, ErrorCode, NoErrorCompletion and JoinPoint and calls
 * failedToMigrateVm_aroundBody24; a slot of the wrong type throws ClassCastException.
 */
package org.fenlario.network.ovn;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.VmInstanceInventory;

public class OvsKvmBackend$AjcClosure25 extends AroundClosure {

    public OvsKvmBackend$AjcClosure25(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OvsKvmBackend.failedToMigrateVm_aroundBody24((OvsKvmBackend)state[0], (VmInstanceInventory)state[1], (String)state[2], (ErrorCode)state[3], (NoErrorCompletion)state[4], (JoinPoint)state[5]);
        return null;
    }
}
