/*
 * Runs once the While over all bondings has finished, and moves the enclosing flow on. done wraps
 * its body in the async backup advice through a closure. The body calls trigger.next without
 * looking at the collected error list. Per-bonding deletion failures, which are only logged,
 * therefore never fail the flow step.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class L2VirtualSwitchNetwork$1$2 extends WhileDoneCompletion {
	final L2VirtualSwitchNetwork$1 outer;
	/**
	 * Trigger of the delete-bonding step, advanced when the iteration ends.
	 */
	private final FlowTrigger trigger;

	L2VirtualSwitchNetwork$1$2(final L2VirtualSwitchNetwork$1 outer, final AsyncBackup backup, final AsyncBackup[] backups,
			final FlowTrigger trigger) {
		this.outer = outer;
		this.trigger = trigger;
		super(backup, backups);
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void done(final ErrorCodeList errorCodeList) {
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new L2VirtualSwitchNetwork$1$2$AjcClosure1(new Object[] { this, errorCodeList }));
	}

	static final void done_aroundBody0(final L2VirtualSwitchNetwork$1$2 self, final ErrorCodeList errorCodeList) {
		self.trigger.next();
	}
}
