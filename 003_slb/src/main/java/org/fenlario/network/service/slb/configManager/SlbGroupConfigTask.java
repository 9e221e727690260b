/*
 * Single-method contract for a config task run on one SLB VM, which reports its outcome through
 * the given Completion.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.header.core.Completion;
import org.fenlario.network.service.slb.SlbVmInstanceInventory;

public interface SlbGroupConfigTask {
    void run(final SlbVmInstanceInventory slbVm, final String taskUuid, final boolean errorOnSlbGroup, final Completion completion);
}
