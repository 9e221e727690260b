/*
 * Finishes a batch create of host kernel interfaces: when the loop it belongs to reports done, the
 * results list is set on the batch event and the event is published on the manager's bus. done
 * does not publish directly; it passes through AsyncBackupAspect's around advice with a
 * PublishResultsClosure, which calls back into publishResults with this object and the error list.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.network.l2.virtualSwitch.header.APIBatchCreateHostKernelInterfaceEvent;

class BatchCreateHostKernelInterfaceCompletion extends WhileDoneCompletion {
    final VirtualSwitchManagerImpl impl;
    private final APIBatchCreateHostKernelInterfaceEvent evt;
    /**
     * Result list handed to the event when done fires; this class never adds to it.
     */
    private final List results;

BatchCreateHostKernelInterfaceCompletion(VirtualSwitchManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, APIBatchCreateHostKernelInterfaceEvent event,
                                           List results) {
    super(backup, backups);
    this.impl = impl;
    this.evt = event;
    this.results = results;
    // The thread-context after advice runs only once every field is assigned.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }

  public void done(final ErrorCodeList errorCodeList) {
  AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
  Object[] args = new Object[2];
  args[0] = this;
  args[1] = errorCodeList;
  // the around advice runs publishResults through the closure
  aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new PublishResultsClosure(args));
  }

  /**
   * errorCodeList is not read here: the event carries the results list whatever errors the steps
   * hit, so failures reach the caller only as entries in that list.
   */
  static final void publishResults(BatchCreateHostKernelInterfaceCompletion self, ErrorCodeList errorCodeList) {
  self.evt.setResults(self.results);
  self.impl.bus.publish(self.evt);
  }
}
