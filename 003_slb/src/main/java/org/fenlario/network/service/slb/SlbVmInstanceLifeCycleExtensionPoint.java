/*
 * Lets plugins add one flow per SLB VM lifecycle stage; SlbVmFactory appends these after its
 * configured flows.
 */
package org.fenlario.network.service.slb;

import org.fenlario.header.core.workflow.Flow;

public interface SlbVmInstanceLifeCycleExtensionPoint {
    Flow slbVmPostCreateFlow();

    Flow slbVmPostStartFlow();

    Flow slbVmPostRebootFlow();

    Flow slbVmPostDestroyFlow();

    Flow slbVmPostReconnectFlow();
}
