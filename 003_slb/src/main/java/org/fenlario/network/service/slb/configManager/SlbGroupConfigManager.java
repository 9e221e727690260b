/*
 * The contract for SLB group configuration tasks run against a single SLB VM.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.header.core.Completion;
import org.fenlario.network.service.slb.SlbGroupInventory;
import org.fenlario.network.service.slb.SlbVmInstanceInventory;

public interface SlbGroupConfigManager {
    void startAsyncRefreshAllTask(SlbGroupInventory lb, SlbVmInstanceInventory vm, boolean hasConfigVersionInconsistent, Completion completion);

    /**
     * Unlike startAsyncRefreshAllTask and executeSlbGroupConfigTask, this method and the destroy
     * task take no Completion, so they report no result to their caller.
     */
    void startAsyncRefreshListenersTask(SlbVmInstanceInventory vm, SlbVmLoadBalancerStruct struct);

    void startAsyncDestroyLoadBalancerTask(SlbVmInstanceInventory vm, SlbVmLoadBalancerStruct struct);

    void executeSlbGroupConfigTask(SlbVmInstanceInventory vm, String configName, String operation, boolean isUpdateOthers, Completion completion);
}
