/*
 * Reply callback for a destroy-load-balancer message sent to one VM inside a loop. A failed reply
 * is only logged at debug level with the VM uuid and the error details. The loop's WhileCompletion
 * is marked done in both cases, so one VM's failure does not end the iteration.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class SlbGroupConfigBase$2$2 extends CloudBusCallBack {
    private final SlbVmDestroyLoadBalancerMsg msg;
    private final WhileCompletion wcomp;

    SlbGroupConfigBase$2$2(SlbGroupConfigBase$2 outer, AsyncBackup backup, AsyncBackup[] backups, SlbVmDestroyLoadBalancerMsg slbVmDestroyLoadBalancerMsg, WhileCompletion whileCompletion) {
        super(backup, backups);
        this.msg = slbVmDestroyLoadBalancerMsg;
        this.wcomp = whileCompletion;
    }

    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            SlbGroupConfigBase.logger.debug(String.format("slb notify instance[uuid:%s] failed:%s", new Object[]{this.msg.getVmInstanceUuid(), reply.getError().getDetails()}));
        }
        // This is reached on both the success and the failure path, so every reply counts this
        // item as finished.
        this.wcomp.done();
    }
}
