/*
 * Reply callback that advances the flow on a successful reply and fails it with the reply's error
 * otherwise. Unlike the other callbacks here, it runs without thread-context or backup advice.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class SlbGroupConfigBase$7$1 extends CloudBusCallBack {
    final SlbGroupConfigBase$7 outer;

    private final FlowTrigger trigger;

    SlbGroupConfigBase$7$1(SlbGroupConfigBase$7 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
            FlowTrigger trigger) {
        super(asyncBackup, asyncBackups);
        this.outer = outer;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            trigger.next();
        } else {
            trigger.fail(reply.getError());
        }
    }
}
