/*
 * Around-closure for the per-nic detach step. It takes every value from saved state: the flow from
 * slot 0, the Tuple from 1, the WhileCompletion from 2 and the join point from 3.
 */
package org.fenlario.network.ovn;

import javax.persistence.Tuple;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class OvnController$12$AjcClosure1 extends AroundClosure {
    public OvnController$12$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        OvnController$12.lambda$0_aroundBody0((OvnController$12) state[0], (Tuple) state[1], (WhileCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
