/*
 * Finishes an attach-L2-network-to-host flow on success by publishing its event with the network's
 * inventory. handle first sets the thread context, then runs the body through the async backup
 * advice via a closure. The body reads the inventory from getSelfInventory only at completion
 * time, so the event reflects state after the flow's steps have run.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.network.l2.APIAttachL2NetworkToHostEvent;

class L2VirtualSwitchNetwork$10 extends FlowDoneHandler {
	final L2VirtualSwitchNetwork outer;
	private final APIAttachL2NetworkToHostEvent evt;

	L2VirtualSwitchNetwork$10(final L2VirtualSwitchNetwork outer, final AsyncBackup backup, final AsyncBackup[] backups,
			final APIAttachL2NetworkToHostEvent evt) {
		this.outer = outer;
		this.evt = evt;
		super(backup, backups);
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void handle(final Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new L2VirtualSwitchNetwork$10$AjcClosure1(new Object[] { this, data }));
	}

	static final void handle_aroundBody0(final L2VirtualSwitchNetwork$10 self, final Map data) {
		// The flow data map is not consulted; the inventory comes from the network object itself.
		self.evt.setInventory(self.outer.getSelfInventory());
		self.outer.bus.publish(self.evt);
	}
}
