/*
 * Flow step in an uplink group update that marks the group's current host interface as noMaster in
 * the database and saves its previous type in the shared context. The interface is found by the
 * host uuid from the message and the interface name from the uplink group. rollback finds the same
 * row again and writes the saved type back. Because run and rollback share ctx.oldInterfaceType,
 * rollback restores a value only once run has stored one.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.NetworkInterfaceType;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO_;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateVirtualSwitchUplinkGroupMsg;
import org.fenlario.network.l2.virtualSwitch.header.UplinkGroupVO;

class L2VirtualSwitchNetwork$30
  implements Flow
{
  String __name__ = "update-old-interface-type-in-db";
  final L2VirtualSwitchNetwork network;
  private final APIUpdateVirtualSwitchUplinkGroupMsg msg;
  private final UplinkGroupVO ug;
  private final L2VirtualSwitchNetwork$2Context ctx;
  
  L2VirtualSwitchNetwork$30(L2VirtualSwitchNetwork network, APIUpdateVirtualSwitchUplinkGroupMsg msg, UplinkGroupVO ug, L2VirtualSwitchNetwork$2Context ctx)
  {
    this.network = network;this.msg = msg;this.ug = ug;this.ctx = ctx;
  }
  
  public void run(FlowTrigger trigger, Map data)
  {
    HostNetworkInterfaceVO oldInterface = Q.New(HostNetworkInterfaceVO.class).eq(HostNetworkInterfaceVO_.hostUuid, this.msg.getHostUuid()).eq(HostNetworkInterfaceVO_.interfaceName, this.ug
      .getInterfaceName()).find();
    // The previous type is saved before it is overwritten, so rollback can put it back.
    this.ctx.oldInterfaceType = oldInterface.getInterfaceType();
    oldInterface.setInterfaceType(NetworkInterfaceType.noMaster.toString());
    this.network.dbf.updateAndRefresh(oldInterface);
    trigger.next();
  }
  
  public void rollback(FlowRollback trigger, Map data)
  {
    HostNetworkInterfaceVO oldInterface = Q.New(HostNetworkInterfaceVO.class).eq(HostNetworkInterfaceVO_.hostUuid, this.msg.getHostUuid()).eq(HostNetworkInterfaceVO_.interfaceName, this.ug
      .getInterfaceName()).find();
    // When no type was saved, the row is left as it is, and rollback still continues to the
    // previous step.
    if (this.ctx.oldInterfaceType != null)
    {
      oldInterface.setInterfaceType(this.ctx.oldInterfaceType);
      this.network.dbf.updateAndRefresh(oldInterface);
    }
    trigger.rollback();
  }
}
