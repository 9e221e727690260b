/*
 * Flow step that gives back every used IP attached to a host kernel interface and then deletes the
 * interface row. run loads the HostKernelInterfaceUsedIpVO rows for msg's uuid and copies them as
 * inventories into the shared ctx.ips. It then builds one ReturnIpMsg per row and runs them
 * through a While. When the While finishes, the VirtualSwitchManagerImpl$17$2 completion deletes
 * the row and calls trigger.next. Each send goes through lambda$0, which wraps the body in
 * AsyncSafeAspect's around advice using the static part ajc$tjp_0 built when the class loads.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.network.l3.ReturnIpMsg;
import org.fenlario.header.network.l3.UsedIpInventory;
import org.fenlario.header.network.l3.UsedIpVO;
import org.fenlario.network.l2.virtualSwitch.header.APIDeleteHostKernelInterfaceMsg;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceUsedIpVO;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceUsedIpVO_;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceVO;

class VirtualSwitchManagerImpl$17 extends NoRollbackFlow implements VirtualSwitchWhileTask {
	String __name__ = "return-used-ip-and-delete-interface-in-db";

	final VirtualSwitchManagerImpl manager;
	private final APIDeleteHostKernelInterfaceMsg msg;
	/**
	 * Context shared with later steps. run fills its ips list, and VirtualSwitchManagerImpl$18
	 * builds its host command from that list.
	 */
	private final VirtualSwitchManagerImpl$3Context ctx;
	private static JoinPoint.StaticPart ajc$tjp_0;

	static {
		ajc$preClinit();
	}

	VirtualSwitchManagerImpl$17(VirtualSwitchManagerImpl manager, APIDeleteHostKernelInterfaceMsg msg, VirtualSwitchManagerImpl$3Context ctx) {
		super();
		this.manager = manager;
		this.msg = msg;
		this.ctx = ctx;
	}

	private void lambda$0(final ReturnIpMsg rmsg, final WhileCompletion wcomp) {
		final JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, rmsg, wcomp);
		AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VirtualSwitchManagerImpl$17$AjcClosure1(new Object[] {this, rmsg, wcomp, point}), point);
	}

	static final void lambda$0_aroundBody0(final VirtualSwitchManagerImpl$17 ajc$this, final ReturnIpMsg rmsg, final WhileCompletion wcomp, final JoinPoint point) {
		// Sends one return message on the manager's bus with a WhileCallBack built around wcomp.
		ajc$this.manager.bus.send(rmsg, new WhileCallBack(ajc$this, wcomp, new AsyncBackup[0], wcomp));
	}

	@Override
	public void run(final FlowTrigger trigger, final Map data) {
		final List<HostKernelInterfaceUsedIpVO> ips = Q.New(HostKernelInterfaceUsedIpVO.class)
				.eq(HostKernelInterfaceUsedIpVO_.hostKernelInterfaceUuid, msg.getUuid())
				.list();

		// With no used IPs there is nothing to return, so the row is deleted and the flow advances
		// at once. In that case ctx.ips is left unchanged.
		if (ips.isEmpty()) {
			manager.dbf.removeByPrimaryKey(msg.getUuid(), HostKernelInterfaceVO.class);
			trigger.next();
			return;
		}

		// The inventories are copied into ctx before any return is sent, so later steps can read
		// every address the interface held.
		ctx.ips.addAll(ips.stream().map(UsedIpInventory::valueOf).collect(Collectors.toList()));

		List<ReturnIpMsg> rmsgs = new ArrayList<>();
		for (UsedIpVO ip : ips) {
			ReturnIpMsg rmsg = new ReturnIpMsg();
			rmsg.setL3NetworkUuid(ip.getL3NetworkUuid());
			rmsg.setUsedIpUuid(ip.getUuid());
			// Routes each message to the network.l3 service instance chosen by the IP's L3 network
			// uuid.
			manager.bus.makeTargetServiceIdByResourceUuid(rmsg, "network.l3", ip.getL3NetworkUuid());
			rmsgs.add(rmsg);
		}

		// The step function sends each message, and 2 is passed to While as its step setting. The
		// completion gets trigger both as its backup and as the trigger it advances.
		new While<>(rmsgs).step((rmsg, wcomp) -> lambda$0(rmsg, wcomp), 2).run(new VirtualSwitchManagerImpl$17$2(this, trigger, new AsyncBackup[0], msg, trigger));
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("VirtualSwitchManagerImpl.java", VirtualSwitchManagerImpl$17.class);
		// Describes lambda$0 as a method execution with parameters rmsg and wcomp. lambda$0 uses
		// it for every JoinPoint it creates.
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1002", "lambda$0",
						"org.fenlario.network.l2.virtualSwitch.VirtualSwitchManagerImpl$17",
						"org.fenlario.header.network.l3.ReturnIpMsg:org.fenlario.header.core.WhileCompletion", "rmsg:wcomp", "",
						"void"), 810);
	}
}
