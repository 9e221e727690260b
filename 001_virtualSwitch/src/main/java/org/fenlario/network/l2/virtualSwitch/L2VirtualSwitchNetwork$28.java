/*
 * Error handler for the uplink bonding update workflow. When a flow fails, it puts the error code
 * on the API event and publishes that event on the bus, so a failure is reported on the same event
 * the done handler would otherwise publish. handle() applies the thread-context aspect, then wraps
 * the handler, the error code and the data in a closure passed to the async backup aspect's around
 * advice. That closure calls handle_aroundBody0.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateVirtualSwitchUplinkBondingsEvent;

class L2VirtualSwitchNetwork$28 extends FlowErrorHandler {
        final L2VirtualSwitchNetwork network;
        private final APIUpdateVirtualSwitchUplinkBondingsEvent evt;

        L2VirtualSwitchNetwork$28(L2VirtualSwitchNetwork network, AsyncBackup backup, AsyncBackup[] backups,
                APIUpdateVirtualSwitchUplinkBondingsEvent evt) {
            super(backup, backups);
            this.network = network;
            this.evt = evt;
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        @Override
        public void handle(ErrorCode errCode, Map data) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
            AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
            Object[] args = new Object[]{this, errCode, data};
            // the body runs inside the async backup aspect through the closure
            aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                    new L2VirtualSwitchNetwork$28$AjcClosure1(args));
        }

        static final void handle_aroundBody0(L2VirtualSwitchNetwork$28 self, ErrorCode errCode, Map data) {
            // The error has to be set before publish, because the event is published as it stands
            // at that point.
            self.evt.setError(errCode);
            self.network.bus.publish(self.evt);
        }
    }
