/*
 * Handles the reply to one UpdateBondingMsg sent inside an asynchronous loop over bondings. A
 * successful reply adds the updated bonding inventory to a list shared across iterations. A failed
 * reply logs the error and adds the bonding's UUID to a shared failure list. Either way, the loop
 * is told this iteration is done.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.List;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.bonding.UpdateBondingMsg;
import org.fenlario.header.bonding.UpdateBondingReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class UpdateBondingCallBack extends CloudBusCallBack {
    final UpdateBondingFlow flow;
    /**
     * Both lists are supplied by the caller and filled by every iteration's callback, so entries
     * appear in the order replies arrive, not the order messages were sent.
     */
    private final List inventories;
    private final UpdateBondingMsg msg;
    private final List failedBondingUuids;
    private final WhileCompletion wcomp;

    UpdateBondingCallBack(UpdateBondingFlow flow, AsyncBackup asyncBackup, AsyncBackup[] backups, List inventories, UpdateBondingMsg msg, List failedBondingUuids, WhileCompletion comp) {
        super(asyncBackup, backups);
        this.flow = flow;
        this.inventories = inventories;
        this.msg = msg;
        this.failedBondingUuids = failedBondingUuids;
        this.wcomp = comp;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            // castReply treats every successful reply as an UpdateBondingReply.
            UpdateBondingReply treply = reply.castReply();
            inventories.add(treply.getInventory());
        } else {
            L2VirtualSwitchNetwork.logger.warn(String.format("failed to update bonding[uuid:%s]: %s", msg.getUuid(), reply.getError()));
            failedBondingUuids.add(msg.getUuid());
        }
        // done() is called on both paths, so a failed bonding never stalls the loop. The failure
        // is reported only through failedBondingUuids and not through the completion.
        wcomp.done();
    }
}
