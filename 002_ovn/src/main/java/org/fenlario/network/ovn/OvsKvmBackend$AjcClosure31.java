/*
 * Lets around advice on preReleaseVmResource proceed: run calls preReleaseVmResource_aroundBody30
 * with the backend, VmInstanceSpec, Completion and JoinPoint read from state slots 0 to 3 in that
 * order.
 */
package org.fenlario.network.ovn;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.VmInstanceSpec;

public class OvsKvmBackend$AjcClosure31 extends AroundClosure {

    public OvsKvmBackend$AjcClosure31(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OvsKvmBackend.preReleaseVmResource_aroundBody30((OvsKvmBackend)state[0], (VmInstanceSpec)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}
