/*
 * Bus callback used inside a while loop. It marks the current iteration done as soon as a reply
 * arrives and ignores whether that reply succeeded, so one failed reply does not stop the
 * remaining iterations.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class VirtualSwitchManagerImpl$3$2 extends CloudBusCallBack {
    final VirtualSwitchManagerImpl$3 outer;
    private final WhileCompletion wcomp;

    VirtualSwitchManagerImpl$3$2(VirtualSwitchManagerImpl$3 outer, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion completion) {
        super(backup, backups);
        this.outer = outer;
        this.wcomp = completion;
    }

    public void run(MessageReply reply) {
        this.wcomp.done();
    }
}
