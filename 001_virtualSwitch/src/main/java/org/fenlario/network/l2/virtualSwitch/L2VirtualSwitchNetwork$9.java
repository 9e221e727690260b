/*
 * NoRollbackFlow that attaches each VLAN port group of a virtual switch to the host named in an
 * attach request. run first looks up the port groups in the database. It then feeds their uuids to
 * a While loop, passing 10 to step, and ends the loop with L2VirtualSwitchNetwork$9$2. For each
 * uuid, attachPortGroup packs its arguments and a join point into
 * L2VirtualSwitchNetwork$9$AjcClosure1 for AsyncSafeAspect. That closure calls
 * lambda$0_aroundBody0, which sends one AttachL2NetworkToHostMsg per port group. The static join
 * point must exist before attachPortGroup runs, so the static initializer builds it.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.List;
import java.util.Map;

import javax.persistence.metamodel.SingularAttribute;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.network.l2.APIAttachL2NetworkToHostMsg;
import org.fenlario.header.network.l2.AttachL2NetworkToHostMsg;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.l2.virtualSwitch.header.L2PortGroupNetworkVO;
import org.fenlario.network.l2.virtualSwitch.header.L2PortGroupNetworkVO_;

class L2VirtualSwitchNetwork$9 extends NoRollbackFlow {
  String __name__ = "attach-vlan-port-group-on-virtual-switch";
  final L2VirtualSwitchNetwork network;
  private final APIAttachL2NetworkToHostMsg msg;
  private final L2VirtualSwitchNetwork.AttachContext ctx;
  /**
   * Describes the execution of attachPortGroup's body. It is built once and combined with each
   * call's arguments by Factory.makeJP.
   */
  private static JoinPoint.StaticPart attachPortGroupJoinPoint;

  static {
    initJoinPoints();
  }

  L2VirtualSwitchNetwork$9(L2VirtualSwitchNetwork network, APIAttachL2NetworkToHostMsg msg, L2VirtualSwitchNetwork.AttachContext ctx) {
    super();
    this.network = network;
    this.msg = msg;
    this.ctx = ctx;
  }
  
  public void run(final FlowTrigger trigger, Map data) {
    // Selects only uuids of port groups whose vSwitchUuid is this request's L2 network uuid and
    // whose vlanId is not 0. A switch whose port groups all have vlanId 0 therefore takes the
    // empty branch below.
    List<String> uuids = Q.New(L2PortGroupNetworkVO.class).select(new SingularAttribute[] { ResourceVO_.uuid }).eq(L2PortGroupNetworkVO_.vSwitchUuid, msg.getL2NetworkUuid()).notEq(L2PortGroupNetworkVO_.vlanId, 0).listValues();
    // With nothing to attach, the loop is never started and the flow advances at once. The return
    // keeps the While from running on an empty list.
    if (uuids.isEmpty()) {
      L2VirtualSwitchNetwork.logger.info(String.format("There is no vlan port group on virtual switch[uuid:%s]", new Object[] { msg.getL2NetworkUuid() }));
      trigger.next();
      return;
    } 
    (new While(uuids)).step((uuid, completion) -> attachPortGroup(msg, ctx, (String) uuid, completion), 10).run(new L2VirtualSwitchNetwork$9$2(this, msg, new AsyncBackup[0], trigger));
  }
  
  private void attachPortGroup(APIAttachL2NetworkToHostMsg msg, L2VirtualSwitchNetwork.AttachContext ctx, String uuid, WhileCompletion wcomp) {
    JoinPoint point = Factory.makeJP(attachPortGroupJoinPoint, this, this, new Object[] { msg, ctx, uuid, wcomp });
    // the body runs in lambda$0_aroundBody0, wrapped by AsyncSafeAspect
    AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new L2VirtualSwitchNetwork$9$AjcClosure1(new Object[] { this, msg, ctx, uuid, wcomp, point }), point);
  }

  /**
   * Derives the per-port-group request from the API message. The port group uuid takes the place
   * of the L2 network uuid, while host uuid, provider type and host param are copied unchanged.
   * The message is routed to the network.l2 service keyed by that port group uuid. Its reply
   * handler L2VirtualSwitchNetwork$9$1 receives wcomp, so this loop step ends only through that
   * handler.
   */
  static final void lambda$0_aroundBody0(L2VirtualSwitchNetwork$9 flow, APIAttachL2NetworkToHostMsg msg, L2VirtualSwitchNetwork.AttachContext context, String uuid, WhileCompletion wcomp, JoinPoint point) {
    AttachL2NetworkToHostMsg amsg = new AttachL2NetworkToHostMsg();
    amsg.setL2NetworkUuid(uuid);
    amsg.setHostUuid(msg.getHostUuid());
    amsg.setL2ProviderType(msg.getL2ProviderType());
    amsg.setHostParam(msg.getHostParam());
    flow.network.bus.makeTargetServiceIdByResourceUuid(amsg, "network.l2", amsg.getL2NetworkUuid());
    flow.network.bus.send(amsg, new L2VirtualSwitchNetwork$9$1(flow, wcomp, new AsyncBackup[0], msg, wcomp, context, uuid));
  }

  private static void initJoinPoints() {
    Factory factory = new Factory("L2VirtualSwitchNetwork.java", L2VirtualSwitchNetwork$9.class);
    // Binds the join point to method-execution of lambda$0, whose four parameter types and names
    // follow the same order as the arguments attachPortGroup passes.
    attachPortGroupJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.network.l2.virtualSwitch.L2VirtualSwitchNetwork$9", "org.fenlario.header.network.l2.APIAttachL2NetworkToHostMsg:org.fenlario.network.l2.virtualSwitch.L2VirtualSwitchNetwork$AttachContext:java.lang.String:org.fenlario.header.core.WhileCompletion", "arg0:arg1:uuid:wcomp", "", "void"), 448);
  }
}
