/*
 * Passes a failed flow chain's error to a waiting Completion so the caller learns why it failed.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class L2VirtualSwitchNetworkErrorHandler extends FlowErrorHandler {
    private final Completion completion;
    final L2VirtualSwitchNetwork network;
    L2VirtualSwitchNetworkErrorHandler(L2VirtualSwitchNetwork network, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, Completion completion) {
        super(asyncBackup, asyncBackups);
        this.network = network;
        this.completion = completion;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        completion.fail(errCode);
    }
}
