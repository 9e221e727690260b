/*
 * Workflow step that attaches the virtual switch's port group with vlanId 0 to the cluster named
 * in the API attach message, and detaches it again on rollback. run looks the port group up and
 * sends an AttachL2NetworkToClusterMsg over the bus. L2VirtualSwitchNetwork$3$1 then records each
 * successful uuid in the shared AttachContext. rollback walks those uuids with a While loop:
 * detachPortGroup sends one detach per uuid, L2VirtualSwitchNetwork$3$2 completes each item, and
 * L2VirtualSwitchNetwork$3$3 continues the rollback when all items are done.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import javax.persistence.metamodel.SingularAttribute;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.network.l2.APIAttachL2NetworkToClusterMsg;
import org.fenlario.header.network.l2.AttachL2NetworkToClusterMsg;
import org.fenlario.header.network.l2.L2NetworkDetachFromClusterMsg;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.l2.virtualSwitch.header.L2PortGroupNetworkVO;
import org.fenlario.network.l2.virtualSwitch.header.L2PortGroupNetworkVO_;

class L2VirtualSwitchNetwork$3
  implements Flow
{
  String __name__ = "attach-no-vlan-port-group-on-virtual-switch";
  final L2VirtualSwitchNetwork network;
  private final APIAttachL2NetworkToClusterMsg msg;
  private final L2VirtualSwitchNetwork.AttachContext ctx;
  /**
   * Static join-point descriptor for the detach step; ajc$preClinit builds it once in the static
   * initializer, and it is passed to Factory.makeJP on every detach.
   */
  private static JoinPoint.StaticPart ajc$tjp_0;
  
  static
  {
    ajc$preClinit();
  }
  
  L2VirtualSwitchNetwork$3(L2VirtualSwitchNetwork network, APIAttachL2NetworkToClusterMsg msg, L2VirtualSwitchNetwork.AttachContext ctx)
  {
    this.network = network;this.msg = msg;this.ctx = ctx;
  }
  
  public void run(FlowTrigger trigger, Map data)
  {
    // the port group of the virtual switch without vlan
    String uuid = Q.New(L2PortGroupNetworkVO.class).select(new SingularAttribute[] { ResourceVO_.uuid }).eq(L2PortGroupNetworkVO_.vSwitchUuid, this.msg.getL2NetworkUuid()).eq(L2PortGroupNetworkVO_.vlanId, 0).findValue();
    // When the switch has no port group with vlanId 0 there is nothing to attach, so the step
    // moves straight on and records nothing for rollback.
    if (uuid == null)
    {
      trigger.next();
      return;
    }
    
    AttachL2NetworkToClusterMsg amsg = new AttachL2NetworkToClusterMsg();
    amsg.setL2NetworkUuid(uuid);
    amsg.setClusterUuid(this.msg.getClusterUuid());
    amsg.setL2ProviderType(this.msg.getL2ProviderType());
    amsg.setHostParams(this.msg.getHostParams());
    // The message is routed to the network.l2 service by the port group uuid; the flow trigger is
    // passed both as the callback's backup and as the trigger it finishes.
    this.network.bus.makeTargetServiceIdByResourceUuid(amsg, "network.l2", amsg.getL2NetworkUuid()); this.network.bus.send(amsg, new L2VirtualSwitchNetwork$3$1(this, trigger, new AsyncBackup[0], this.msg, trigger, this.ctx, uuid));
  }
  
  public void rollback(FlowRollback trigger, Map data)
  {
    // Each uuid recorded in ctx.attachedPortGroupUuids is detached through detachPortGroup;
    // per-item failures are only logged, and the final completion continues the rollback
    // regardless.
    new While(this.ctx.attachedPortGroupUuids).step((item, wcomp) -> detachPortGroup(this.msg, (String)item, wcomp), 10).run(new L2VirtualSwitchNetwork$3$3(this, trigger, new AsyncBackup[0], trigger));
  }
  
  // woven: the detach step runs inside the async safe aspect
  private void detachPortGroup(APIAttachL2NetworkToClusterMsg clusterMsg, String uuid, WhileCompletion wcomp)
  {
    // Builds a join point holding the three arguments so AsyncSafeAspect can wrap the detach; the
    // real work is in lambda$0_aroundBody0, which is reached through the closure.
    JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[] { clusterMsg, uuid, wcomp });
    AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new L2VirtualSwitchNetwork$3$AjcClosure1(new Object[] { this, clusterMsg, uuid, wcomp, point }), point); }
  
  /**
   * Sends an L2NetworkDetachFromClusterMsg for one port group, using the cluster from the original
   * API message, to the network.l2 service that owns that uuid; L2VirtualSwitchNetwork$3$2 calls
   * wcomp.done() when the reply arrives.
   */
  static final void lambda$0_aroundBody0(L2VirtualSwitchNetwork$3 ajc$this, APIAttachL2NetworkToClusterMsg clusterMsg, String uuid, WhileCompletion wcomp, JoinPoint joinPoint) { L2NetworkDetachFromClusterMsg dmsg = new L2NetworkDetachFromClusterMsg();
    dmsg.setL2NetworkUuid(uuid);
    dmsg.setClusterUuid(clusterMsg.getClusterUuid());
    ajc$this.network.bus.makeTargetServiceIdByResourceUuid(dmsg, "network.l2", dmsg.getL2NetworkUuid()); ajc$this.network.bus.send(dmsg, new L2VirtualSwitchNetwork$3$2(ajc$this, wcomp, new AsyncBackup[0], uuid, clusterMsg, wcomp)); }
  
  private static void ajc$preClinit()
  {
    Factory factory = new Factory("L2VirtualSwitchNetwork.java", L2VirtualSwitchNetwork$3.class);
    // Records the detach method's execution signature (name, declaring type, parameter types and
    // names, void return) for use as the join point of every detach.
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.network.l2.virtualSwitch.L2VirtualSwitchNetwork$3", "org.fenlario.header.network.l2.APIAttachL2NetworkToClusterMsg:java.lang.String:org.fenlario.header.core.WhileCompletion", "arg0:uuid:wcomp", "", "void"), 236);
  }
}
