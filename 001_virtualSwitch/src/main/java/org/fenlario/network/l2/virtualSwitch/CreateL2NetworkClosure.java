/*
 * Wraps a deferred call to L2VirtualSwitchNetworkFactory.createL2NetworkBody in an AspectJ
 * AroundClosure, so around advice can run network creation when it proceeds.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.network.l2.APICreateL2NetworkMsg;
import org.fenlario.header.network.l2.L2NetworkVO;

public class CreateL2NetworkClosure extends AroundClosure {
    public CreateL2NetworkClosure(
        Object[] state
          ) {
        super(state);
    }

    @Override
    public Object run(
        Object[] args) {
        Object[] state = super.state;
        // Five slots are read in order: the factory, the new L2NetworkVO, the API create message,
        // the ReturnValueCompletion and the join point; a shorter or reordered array fails here.
        L2VirtualSwitchNetworkFactory.createL2NetworkBody(
            (L2VirtualSwitchNetworkFactory) state[0],
            (L2NetworkVO) state[1],
            (APICreateL2NetworkMsg) state[2],
            (ReturnValueCompletion) state[3],
            (JoinPoint) state[4]
        );
        return  null;
    }
}
