/*
 * Message asking the SLB group named by slbGroupUuid to destroy the load balancer described by
 * struct. A reply is expected, and getSlbGroupUuid satisfies SlbGroupMessage.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.network.service.lb.LoadBalancerStruct;
import org.fenlario.network.service.slb.SlbGroupMessage;

public class SlbGroupDestroyLoadBalancerMsg extends NeedReplyMessage implements SlbGroupMessage {
    String  slbGroupUuid;
    LoadBalancerStruct struct;

    @Override
    public String getSlbGroupUuid() {
        return slbGroupUuid;
    }

    public void setSlbGroupUuid(String slbGroupUuid) {
        this.slbGroupUuid = slbGroupUuid;
    }

    public LoadBalancerStruct getStruct() {
        return struct;
    }

    public void setStruct(LoadBalancerStruct struct) {
        this.struct = struct;
    }
}
