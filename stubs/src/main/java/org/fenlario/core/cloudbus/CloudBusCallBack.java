// Stand-in for the host platform: what a sender runs when the reply to its message comes back.
package org.fenlario.core.cloudbus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

public abstract class CloudBusCallBack implements AsyncBackup {
    protected final List<AsyncBackup> backups = new ArrayList<>();

    public CloudBusCallBack(AsyncBackup one, AsyncBackup... others) {
        if (one != null) {
            backups.add(one);
        }
        if (others != null) {
            backups.addAll(Arrays.asList(others));
        }
    }

    public List<AsyncBackup> getBackups() {
        return backups;
    }

    public abstract void run(MessageReply reply);
}
