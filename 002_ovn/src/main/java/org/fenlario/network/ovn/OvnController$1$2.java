/*
 * Bus reply callback for one step of a While loop. An error reply records its error on the loop
 * completion and ends the loop through allDone. A successful reply only marks this step done, so
 * the loop can go on.
 */
package org.fenlario.network.ovn;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class OvnController$1$2 extends CloudBusCallBack {
    final OvnController$1 outer;
    private final WhileCompletion wcomp;

    OvnController$1$2(OvnController$1 outer, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion wcomp) {
        super(backup, backups);
        this.outer = outer;
        this.wcomp = wcomp;
    }

    public void run(MessageReply reply) {
        if (reply.getError() != null) {
            this.wcomp.addError(reply.getError());
            this.wcomp.allDone();
        } else {
            this.wcomp.done();
        }

    }
}
