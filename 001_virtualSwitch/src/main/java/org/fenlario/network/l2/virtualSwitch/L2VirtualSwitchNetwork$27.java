/*
 * Done handler for the uplink bonding update workflow; it publishes the API event on the bus once
 * the flows have finished. handle() applies the thread-context aspect, then wraps the handler and
 * the data map in a closure for the async backup aspect's around advice. That closure calls
 * handle_aroundBody0, which does the publishing. The event's contents, such as the inventories,
 * are whatever the flows set on it before completion.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateVirtualSwitchUplinkBondingsEvent;

class L2VirtualSwitchNetwork$27 extends FlowDoneHandler {
        final L2VirtualSwitchNetwork network;
        private final APIUpdateVirtualSwitchUplinkBondingsEvent evt;

        L2VirtualSwitchNetwork$27(L2VirtualSwitchNetwork network, AsyncBackup backup, AsyncBackup[] backups,
                APIUpdateVirtualSwitchUplinkBondingsEvent evt) {
            super(backup, backups);
            this.network = network;
            this.evt = evt;
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        @Override
        public void handle(Map data) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
            AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
            Object[] args = new Object[]{this, data};
            // the body runs inside the async backup aspect through the closure
            aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                    new L2VirtualSwitchNetwork$27$AjcClosure1(args));
        }

        static final void handle_aroundBody0(L2VirtualSwitchNetwork$27 self, Map data) {
            // Publishes without setting an error, so this completion is reported as a success.
            self.network.bus.publish(self.evt);
        }
    }
