/*
 * Lets around advice on preInstantiateVmResource proceed: run calls
 * preInstantiateVmResource_aroundBody28 with the backend, VmInstanceSpec, Completion and JoinPoint
 * read from state slots 0 to 3 in that order.
 */
package org.fenlario.network.ovn;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.VmInstanceSpec;

public class OvsKvmBackend$AjcClosure29 extends AroundClosure {

    public OvsKvmBackend$AjcClosure29(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OvsKvmBackend.preInstantiateVmResource_aroundBody28((OvsKvmBackend)state[0], (VmInstanceSpec)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}
