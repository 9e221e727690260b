/*
 * Around-advice closure for the per-struct step runStruct in SlbGroupConfigManagerImpl$1: it
 * stores that call's arguments in its state array and passes them on to runStruct_aroundBody2.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.network.service.slb.SlbVmInstanceInventory;

public class SlbGroupConfigManagerImpl$1$AjcClosure3 extends AroundClosure {
    public SlbGroupConfigManagerImpl$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order must match the array built in runStruct: this, pub, slbVm, boxed statusCheck,
        // struct, wcomp, join point; a reordering there would cause a ClassCastException here.
        SlbGroupConfigManagerImpl$1.runStruct_aroundBody2((SlbGroupConfigManagerImpl$1) state[0], (VmNicInventory) state[1], (SlbVmInstanceInventory) state[2], Conversions.booleanValue(state[3]), (SlbVmLoadBalancerStruct) state[4], (WhileCompletion) state[5], (JoinPoint) state[6]);
        return null;
    }
}
