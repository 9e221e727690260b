// Stand-in for the host platform: a VIP as a network service provider sees it.
package org.fenlario.network.service.vip;

import org.fenlario.header.core.Completion;
import org.fenlario.header.message.Message;

public abstract class VipBaseBackend extends VipBase {
    public VipBaseBackend(VipVO self) {
        super(self);
    }

    // what the host runs when a network service takes the VIP or gives it back
    public void acquire(Completion completion) {
        acquireVipOnBackend(completion);
    }

    public void release(Completion completion) {
        releaseVipOnBackend(completion);
    }

    protected abstract void releaseVipOnBackend(Completion completion);

    protected abstract void acquireVipOnBackend(Completion completion);

    protected abstract void handleBackendSpecificMessage(Message msg);

    protected abstract void acquireVipOnSpecificBackend(String specificBackendUuid, Completion completion);
}
