/*
 * Closure handed to AsyncSafeAspect's around advice for one load balancer struct: run ignores its
 * own argument, casts the six slots the constructor stored in state back to their types in the
 * order SlbGroupConfigManagerImpl$2 packs them, and calls lambda$1_aroundBody2.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.network.service.slb.SlbVmInstanceInventory;

public class SlbGroupConfigManagerImpl$2$AjcClosure3 extends AroundClosure {
    public SlbGroupConfigManagerImpl$2$AjcClosure3(Object[] args) {
      super(args);
    }
    public Object run(Object[] args) {
      Object[] state = this.state;
      SlbGroupConfigManagerImpl$2.lambda$1_aroundBody2((SlbGroupConfigManagerImpl$2)state[0], (VmNicInventory)state[1], (SlbVmInstanceInventory)state[2], (SlbVmLoadBalancerStruct)state[3], (WhileCompletion)state[4], (JoinPoint)state[5]);
      return null;
    }
}
