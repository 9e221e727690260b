/*
 * Gson type token for List<SlbVmLoadBalancerStruct>, giving JSON parsing a full generic element
 * type; it keeps a reference to its enclosing $2 task.
 */
package org.fenlario.network.service.slb.configManager;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SlbGroupConfigManagerImpl$2$1 extends TypeToken<List<SlbVmLoadBalancerStruct>> {
    final SlbGroupConfigManagerImpl$2 outer;

    SlbGroupConfigManagerImpl$2$1(SlbGroupConfigManagerImpl$2 outer) {
        this.outer = outer;
    }
}
