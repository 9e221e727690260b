/*
 * Turns a bus reply into a rollback: run ignores the reply, whether it reports success or an
 * error, and calls rollback on the FlowRollback given at construction.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;

class RollbackCallBack extends CloudBusCallBack {
    final VirtualSwitchDoneHandler handler;
    private final FlowRollback trigger;

    RollbackCallBack(VirtualSwitchDoneHandler handler, AsyncBackup dirt, AsyncBackup[] batchdirt,
                     FlowRollback trigger) {
        super(dirt, batchdirt);
        this.handler = handler;
        this.trigger = trigger;
    }

    public void run(MessageReply reply) {
        trigger.rollback();
    }
}
