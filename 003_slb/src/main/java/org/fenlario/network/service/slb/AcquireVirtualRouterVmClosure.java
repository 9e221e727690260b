/*
 * Wraps the captured arguments of SlbVyosBackend.acquireVirtualRouterVm so that the AsyncSafe
 * around advice can run the real body through run.
 */
package org.fenlario.network.service.slb;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.network.service.virtualrouter.VirtualRouterStruct;

public class AcquireVirtualRouterVmClosure extends AroundClosure {
    public AcquireVirtualRouterVmClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The state order must match the array built by the caller: backend, struct, completion,
        // join point; run ignores its own args parameter.
        SlbVyosBackend.acquireVirtualRouterVmBody((SlbVyosBackend) state[0], (VirtualRouterStruct) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
