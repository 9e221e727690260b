/*
 * Finishes an attach-L2-network-to-host flow on failure by publishing its event with the flow's
 * error code attached. handle sets the thread context first, then runs the body through the async
 * backup advice via a closure, in the same order as the done handler. No inventory is set on this
 * path, only the error.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.network.l2.APIAttachL2NetworkToHostEvent;

class L2VirtualSwitchNetwork$11 extends FlowErrorHandler {
	final L2VirtualSwitchNetwork outer;
	private final APIAttachL2NetworkToHostEvent evt;

	L2VirtualSwitchNetwork$11(final L2VirtualSwitchNetwork outer, final AsyncBackup backup, final AsyncBackup[] backups,
			final APIAttachL2NetworkToHostEvent evt) {
		this.outer = outer;
		this.evt = evt;
		super(backup, backups);
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void handle(final ErrorCode errCode, final Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new L2VirtualSwitchNetwork$11$AjcClosure1(new Object[] { this, errCode, data }));
	}

	static final void handle_aroundBody0(final L2VirtualSwitchNetwork$11 self, final ErrorCode errCode, final Map data) {
		// The error is set before publishing so the event already carries it when it goes out; the
		// data map is unused.
		self.evt.setError(errCode);
		self.outer.bus.publish(self.evt);
	}
}
