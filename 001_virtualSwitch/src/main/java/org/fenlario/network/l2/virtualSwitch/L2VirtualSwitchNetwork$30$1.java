/*
 * Bus callback for a flow step: it moves the flow on when the reply succeeds and otherwise fails
 * the flow with the reply's error, doing nothing else.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class L2VirtualSwitchNetwork$30$1
  extends CloudBusCallBack
{
  final L2VirtualSwitchNetwork$30 outer;
  private final FlowTrigger trigger;
  
  L2VirtualSwitchNetwork$30$1(L2VirtualSwitchNetwork$30 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger)
  {
    super(backup, backups);this.outer = outer;this.trigger = trigger;
  }
  
  public void run(MessageReply reply)
  {
    if (reply.isSuccess()) {
      this.trigger.next();
    } else {
      this.trigger.fail(reply.getError());
    }
  }
}
