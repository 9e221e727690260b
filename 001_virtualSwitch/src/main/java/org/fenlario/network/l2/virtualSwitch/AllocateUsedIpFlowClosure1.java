/*
 * Lets the async-safe advice proceed into AllocateUsedIpFlow.returnOneIpBody, unpacking the flow,
 * return message, loop completion and join point from the captured state in the order returnOneIp
 * stored them.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.network.l3.ReturnIpMsg;

public class AllocateUsedIpFlowClosure1 extends AroundClosure {
    public AllocateUsedIpFlowClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AllocateUsedIpFlow.returnOneIpBody(
                ((AllocateUsedIpFlow) state[0]),
                ((ReturnIpMsg) state[1]),
                ((WhileCompletion) state[2]),
                (JoinPoint) state[3]
        );

        return null;
    }
}
