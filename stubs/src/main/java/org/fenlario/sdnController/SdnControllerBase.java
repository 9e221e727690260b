// Stand-in for the host platform: the vendor-neutral part of an SDN controller record.
package org.fenlario.sdnController;

import org.fenlario.core.db.SQL;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.sdnController.header.SdnControllerStatus;
import org.fenlario.sdnController.header.SdnControllerVO;
import org.fenlario.sdnController.header.SdnControllerVO_;

public class SdnControllerBase {
    private final SdnControllerVO self;

    public SdnControllerBase(SdnControllerVO self) {
        this.self = self;
    }

    // tasks that change this controller run one after another under this signature
    public String getSdnControllerSignature() {
        return String.format("sdn-controller-%s", self.getUuid());
    }

    public void changeSdnControllerStatus(SdnControllerStatus status) {
        SQL.New(SdnControllerVO.class).eq(ResourceVO_.uuid, self.getUuid()).set(SdnControllerVO_.status, status).update();
        self.setStatus(status);
    }
}
