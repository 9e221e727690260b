// Stand-in for the host platform: the nic bandwidth limits of ordinary VMs, as the nic QoS API recorded them on each nic;
// a nic without a record is unlimited.
package org.fenlario.compute.vm;

import org.fenlario.core.db.Q;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.VmNicVO_;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.tag.PatternedSystemTag;

public class MevocoVmNicQosConfigBackend implements VmNicQosConfigBackend {
    public static final PatternedSystemTag NIC_QOS = new PatternedSystemTag("nicQos::{inbound}::{outbound}", VmNicVO.class);

    @Override
    public VmNicQosStruct getNicQos(String vmUuid, String vmNicUuid) {
        VmNicQosStruct struct = new VmNicQosStruct();
        struct.vmUuid = vmUuid;
        struct.vmNicUuid = vmNicUuid;
        struct.internalName = Q.New(VmNicVO.class).eq(ResourceVO_.uuid, vmNicUuid).select(VmNicVO_.internalName).findValue();
        String tag = NIC_QOS.getTag(vmNicUuid);
        if (tag != null) {
            struct.inboundBandwidth = Long.valueOf(NIC_QOS.getTokenByTag(tag, "inbound"));
            struct.outboundBandwidth = Long.valueOf(NIC_QOS.getTokenByTag(tag, "outbound"));
        }
        return struct;
    }
}
