/*
 * Defers DetachPortGroupFlow.detachPortGroupBody, so AsyncSafeAspect's around advice decides when
 * the detach message is built and sent.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.host.HostInventory;

public class DetachPortGroupClosure extends AroundClosure {
    public DetachPortGroupClosure(
        Object[] state
          ) {
        super(state);
    }

    @Override
    public Object run(
        Object[] args) {
        Object[] state = super.state;
        // Slots are the flow, the host, the port group uuid, the While completion and the join
        // point, matching the array built in DetachPortGroupFlow.detachPortGroup.
        DetachPortGroupFlow.detachPortGroupBody(
            (DetachPortGroupFlow) state[0],
            (HostInventory) state[1],
            (String) state[2],
            (WhileCompletion) state[3],
            (JoinPoint) state[4]
        );
        return  null;
    }
}
