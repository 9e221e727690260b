/*
 * Forwards the successful end of a flow chain to a waiting Completion.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class L2VirtualSwitchNetworkDoneHandler extends FlowDoneHandler {
    private final Completion completion;
    final L2VirtualSwitchNetwork network;

    L2VirtualSwitchNetworkDoneHandler(L2VirtualSwitchNetwork network, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, Completion completion) {
        super(asyncBackup, asyncBackups);
        this.network = network;
        this.completion = completion;
    }

    @Override
    public void handle(Map data) {
        completion.success();
    }
}
