/*
 * While completion that drops the error list and continues the flow rollback directly, with none
 * of the advice calls that L2VirtualSwitchNetwork$3$3 goes through.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCodeList;

class L2VirtualSwitchNetwork$3$4
  extends WhileDoneCompletion
{
  final L2VirtualSwitchNetwork$3 outer;
  private final FlowRollback trigger;
  
  L2VirtualSwitchNetwork$3$4(L2VirtualSwitchNetwork$3 outer, AsyncBackup backup, AsyncBackup[] backups, FlowRollback trigger)
  {
    super(backup, backups);this.outer = outer;this.trigger = trigger;
  }
  
  public void done(ErrorCodeList errorCodeList)
  {
    this.trigger.rollback();
  }
}
