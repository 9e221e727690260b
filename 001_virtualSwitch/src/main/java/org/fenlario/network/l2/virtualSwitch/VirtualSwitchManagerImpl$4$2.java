/*
 * Bus callback that ends one while-loop iteration as soon as any reply arrives, ignoring whether
 * the reply succeeded. Every item is therefore attempted, and the loop's done handler runs after
 * all the replies have come back.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class VirtualSwitchManagerImpl$4$2 extends CloudBusCallBack {
    final VirtualSwitchManagerImpl$4 outer;
    private final WhileCompletion wcomp;

    VirtualSwitchManagerImpl$4$2(VirtualSwitchManagerImpl$4 outer, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion completion) {
        super(backup, backups);
        this.outer = outer;
        this.wcomp = completion;
    }

    public void run(MessageReply reply) {
        this.wcomp.done();
    }
}
