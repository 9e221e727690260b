/*
 * Step of the uplink group update chain, taken when the host's uplink is a NIC rather than a
 * bonding. run sends a CreateBondingMsg to the bonding service of the host. The reply handler
 * L2VirtualSwitchNetwork$31$1 gets the shared ctx, and rollback reads createdBondingInv from that
 * same ctx. rollback sends a deletion only when that field is set; otherwise it moves the rollback
 * on at once.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.fenlario.header.bonding.BondingDeletionMsg;
import org.fenlario.header.bonding.CreateBondingMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateVirtualSwitchUplinkGroupMsg;

/**
 * Creates the switch's uplink bonding on the host over the requested slaves; rollback deletes it.
 * The bonding takes the switch's uplink bonding name and mode tags when there are any.
 */
class L2VirtualSwitchNetwork$31
  implements Flow
{
  String __name__ = "create-uplink-bonding";
  final L2VirtualSwitchNetwork network;
  final APIUpdateVirtualSwitchUplinkGroupMsg msg;
  final L2VirtualSwitchNetwork$2Context ctx;

  L2VirtualSwitchNetwork$31(L2VirtualSwitchNetwork network, APIUpdateVirtualSwitchUplinkGroupMsg msg, L2VirtualSwitchNetwork$2Context ctx)
  {
    this.network = network;this.msg = msg;this.ctx = ctx;
  }

  public void run(FlowTrigger trigger, Map data)
  {
    String bondingName = VirtualSwitchUtils.getUplinkBondingName(msg.getUuid());
    CreateBondingMsg cmsg = new CreateBondingMsg();
    cmsg.setHostUuid(msg.getHostUuid());
    // Without a name tag the bonding is named "bond-" plus the first 8 characters of the switch
    // uuid, so a uuid starting with 1a2b3c4d gives bond-1a2b3c4d.
    cmsg.setBondingName(bondingName != null ? bondingName : "bond-" + msg.getUuid().substring(0, 8));
    cmsg.setMode(VirtualSwitchUtils.getUplinkBondingToken(msg.getUuid(), VirtualSwitchSystemTags.UPLINK_BONDING_MODE_TOKEN));
    cmsg.setXmitHashPolicy(VirtualSwitchUtils.getUplinkBondingToken(msg.getUuid(), VirtualSwitchSystemTags.UPLINK_BONDING_XMIT_HASH_POLICY_TOKEN));
    // The type and the slaves come from the API message, while the name, mode and hash policy come
    // from the switch's tags.
    cmsg.setType(msg.getType());
    cmsg.setSlaveUuids(msg.getSlaveUuids());
    this.network.bus.makeTargetServiceIdByResourceUuid(cmsg, "bonding", msg.getHostUuid());
    this.network.bus.send(cmsg, new L2VirtualSwitchNetwork$31$1(this, trigger, new AsyncBackup[0], this.ctx, trigger));
  }

  public void rollback(FlowRollback trigger, Map data)
  {
    if (this.ctx.createdBondingInv == null)
    {
      trigger.rollback();
      return;
    }
    BondingDeletionMsg dmsg = new BondingDeletionMsg();
    dmsg.setBondingUuid(this.ctx.createdBondingInv.getUuid());
    // Deletion is routed by the bonding uuid, whereas creation was routed by the host uuid.
    this.network.bus.makeTargetServiceIdByResourceUuid(dmsg, "bonding", dmsg.getBondingUuid());
    this.network.bus.send(dmsg, new L2VirtualSwitchNetwork$31$2(this, trigger, new AsyncBackup[0], trigger));
  }
}
