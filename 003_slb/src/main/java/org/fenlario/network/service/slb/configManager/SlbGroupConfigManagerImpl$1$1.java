/*
 * Captures the generic type List of SlbVmLoadBalancerStruct at runtime, so Gson can read JSON back
 * into that list type.
 */
package org.fenlario.network.service.slb.configManager;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SlbGroupConfigManagerImpl$1$1 extends TypeToken<List<SlbVmLoadBalancerStruct>> {
    final SlbGroupConfigManagerImpl$1 outer;

    SlbGroupConfigManagerImpl$1$1(SlbGroupConfigManagerImpl$1 outer) {
        super();
        this.outer = outer;
    }
}
