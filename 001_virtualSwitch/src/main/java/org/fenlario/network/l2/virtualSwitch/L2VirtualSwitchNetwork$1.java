/*
 * Flow step named delete-bonding, which removes a list of host network bondings one at a time. run
 * skips straight to the next step when the list is null or empty. Otherwise a While visits each
 * bonding, runs the per-item body under the async safe advice, and advances the flow from its done
 * handler. The per-item body validates the bonding, then sends a deletion message routed by the
 * bonding uuid, and the reply callback completes the item. Failures are only logged, never used to
 * fail the step.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.compute.bonding.HostNetworkBondingUtils;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.bonding.BondingDeletionMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;

class L2VirtualSwitchNetwork$1 extends NoRollbackFlow {
	String __name__;
	final L2VirtualSwitchNetwork outer;
	/**
	 * Bondings to delete, cast to HostNetworkBondingVO per item; may be null or empty.
	 */
	private final List bondingVOs;
	/**
	 * Join point description for the per-item body, built once in the static initializer and
	 * reused for every item.
	 */
	private static JoinPoint.StaticPart lambdaStaticPart;

	static {
		initStaticParts();
	}

	L2VirtualSwitchNetwork$1(final L2VirtualSwitchNetwork outer, final List bondingVOs) {
		this.__name__ = "delete-bonding";
		this.outer = outer;
		this.bondingVOs = bondingVOs;
	}

	public void run(final FlowTrigger trigger, final Map data) {
		if (CollectionUtils.isEmpty(this.bondingVOs)) {
			trigger.next();
			return;
		}
		new While(this.bondingVOs).each((item, wcomp) -> {
            final HostNetworkBondingVO vo = (HostNetworkBondingVO)item;
            final JoinPoint joinPoint = Factory.makeJP(L2VirtualSwitchNetwork$1.lambdaStaticPart, this, this, vo, wcomp);
            // each bonding is deleted under the async safe advice
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new L2VirtualSwitchNetwork$1$AjcClosure1(new Object[] { this, vo, wcomp, joinPoint }), joinPoint);
        }).run(new L2VirtualSwitchNetwork$1$2(this, trigger, new AsyncBackup[0], trigger));
	}

	static final void lambda$0_aroundBody0(final L2VirtualSwitchNetwork$1 self, final HostNetworkBondingVO vo, final WhileCompletion wcomp, final JoinPoint joinPoint) {
		final ErrorCode err = HostNetworkBondingUtils.validateDeleteBonding(vo);
		// A validation error skips this bonding: it is logged and the item is completed without
		// sending any message.
		if (err != null) {
			L2VirtualSwitchNetwork.logger.warn(String.format("delete bonding[uuid:%s] failed:%s", vo.getUuid(), err));
			wcomp.done();
			return;
		}
		final BondingDeletionMsg dmsg = new BondingDeletionMsg();
		dmsg.setBondingUuid(vo.getUuid());
		// Routes the message to the service instance chosen by the bonding uuid, so this must run
		// before send.
		self.outer.bus.makeTargetServiceIdByResourceUuid(dmsg, "bonding", vo.getUuid());
		// wcomp is passed both as the async backup and as the completion that the reply callback
		// finishes.
		self.outer.bus.send(dmsg, new L2VirtualSwitchNetwork$1$1(self, wcomp, new AsyncBackup[0], vo, wcomp));
	}

	private static void initStaticParts() {
		final Factory factory = new Factory("L2VirtualSwitchNetwork.java", L2VirtualSwitchNetwork$1.class);
		L2VirtualSwitchNetwork$1.lambdaStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1002", "lambda$0",
						"org.fenlario.network.l2.virtualSwitch.L2VirtualSwitchNetwork$1",
						"org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO:org.fenlario.header.core.WhileCompletion",
						"vo:wcomp", "", "void"),
				115);
	}
}
