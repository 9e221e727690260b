/*
 * A task named slb-vm-refresh-keepalived that is queued under the sync signature returned by
 * SlbVmConfigBase._access$2. Its run passes the group and the monitor IPs to
 * SlbVmConfigBase.access$7, together with a SlbVmConfigBase$11$1 callback that holds both the
 * caller's completion and the chain.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.List;

import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.network.service.slb.SlbGroupInventory;

class SlbVmConfigBase$11 extends ChainTask {
    final SlbVmConfigBase base;
    private final SlbGroupInventory group;
    private final List monitorIps;
    private final Completion completion;

    SlbVmConfigBase$11(final SlbVmConfigBase base, final AsyncBackup backup, final AsyncBackup[] backups, final SlbGroupInventory group, final List monitorIps, final Completion completion) {
        super(backup, backups);
        this.base = base;
        this.group = group;
        this.monitorIps = monitorIps;
        this.completion = completion;
    }

    public String getSyncSignature() {
        return SlbVmConfigBase._access$2(base);
    }

    public void run(final SyncTaskChain chain) {
        // The completion is passed twice: once in the backup position, ahead of the empty backup
        // array, and once as a later argument.
        SlbVmConfigBase.access$7(base, group, monitorIps, new SlbVmConfigBase$11$1(this, completion, new AsyncBackup[0], completion, chain));
    }

    public String getName() {
        return "slb-vm-refresh-keepalived";
    }
}
